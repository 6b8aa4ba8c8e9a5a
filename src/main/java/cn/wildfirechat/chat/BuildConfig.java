package cn.wildfirechat.chat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "cn.wildfirechat.chat";
  public static final String BUILD_TYPE = "huawei";
  public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
  public static final Boolean IS_HUAWEI_CHANNEL = true;
  public static final Boolean TEST_API = false;
}
