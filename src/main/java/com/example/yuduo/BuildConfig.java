package com.example.yuduo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.yuduo";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.4";
  public static final int VERSION_CODE = 134;
}
