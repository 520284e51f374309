package ke.cameralib;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "ke.cameralib";
  public static final String BUILD_TYPE = "debug";
}
