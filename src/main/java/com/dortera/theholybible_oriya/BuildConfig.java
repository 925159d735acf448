package com.dortera.theholybible_oriya;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortera.theholybible_thai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "thai";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.8";
}
