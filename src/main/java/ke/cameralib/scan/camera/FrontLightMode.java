/*
 * Reads the front light mode from shared preferences; an absent key yields OFF, and an unknown
 * stored string makes valueOf throw.
 */
package ke.cameralib.scan.camera;

import android.content.SharedPreferences;

/**
 * Light modes available.
 */
public enum FrontLightMode {
  ON,
  AUTO,
  OFF;

  private static FrontLightMode parse(String modeString) {
    return modeString == null ? OFF : valueOf(modeString);
  }

  public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
    return parse(sharedPrefs.getString("preferences_front_light_mode", OFF.toString()));
  }
}
