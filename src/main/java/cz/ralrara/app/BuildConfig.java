package cz.ralrara.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String APPLICATION_ID = "cz.ralrara.app";
  public static final int VERSION_CODE = 1133;
  public static final String VERSION_NAME = "6.5.5";
  public static final boolean PROXY_ENABLED = false;
  public static final String LOCAL_IP = "8.8.8.8";
}
