package ke.http;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "ke.http";
    public static final String BUILD_TYPE = "debug";
    @Deprecated
    public static final String APPLICATION_ID = "ke.http";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.0.8";
    // Fields from product flavor: 
    public static final String FLAVOR = "";
}
