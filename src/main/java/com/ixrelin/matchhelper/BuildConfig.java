package com.ixrelin.matchhelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixrelin.matchhelper";
  public static final Boolean IS_HUAWEI_CHANNEL = true;
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String BUILD_TYPE = "huawei";
  public static final Boolean TEST_API = false;
}
