/*
 * Reads the front light mode stored under preferences_front_light_mode and falls back to OFF when
 * the key is absent; a stored string must match a constant name exactly for valueOf to accept it.
 */
package com.melnonia.energytrade.zxing.camera;

import android.content.SharedPreferences;

/**
 * 指示可在实验 UI 中设置的各种闪光灯模式。
 */
 public   enum  FrontLightMode {
  /** 始终打开前灯。 */
  ON,
  /** 根据环境光自动切换前灯 */
  AUTO,
  /** 永远不要打开前灯 */
  OFF;

   private static  FrontLightMode  parse(String modeString) {
    return modeString == null ? OFF : valueOf(modeString);
  }

  public   static  FrontLightMode  readPref(SharedPreferences sharedPrefs){
    return parse(sharedPrefs.getString("preferences_front_light_mode", OFF.toString()));
  }
}
