package com.dortaza.net;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dortaza.net";
  public static final String BUILD_TYPE = "huawei";
  public static final Boolean IS_HUAWEI_CHANNEL = true;
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final Boolean TEST_API = false;
}
