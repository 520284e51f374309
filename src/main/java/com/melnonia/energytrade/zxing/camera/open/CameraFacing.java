package com.melnonia.energytrade.zxing.camera.open;

/**
 * 摄像头的朝向。
 */
public enum CameraFacing {
  /** 后置摄像头，背向用户。 */
  BACK,
  /** 前置摄像头，面向用户。 */
  FRONT
}
