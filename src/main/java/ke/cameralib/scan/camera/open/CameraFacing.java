/*
 * Declares the two camera directions, back and front.
 */
package ke.cameralib.scan.camera.open;

public enum CameraFacing {
    BACK,FRONT;
}
