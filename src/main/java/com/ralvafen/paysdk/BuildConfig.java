package com.ralvafen.paysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvafen.paysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.2";
  // Fields from build type: release
  public static final boolean EBAO_PAY_LOG_DEBUG = false;
  public static final String EBAO_PAY_URL = "https://www.pay-service.example";
}
