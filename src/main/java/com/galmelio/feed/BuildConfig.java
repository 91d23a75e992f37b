package com.galmelio.feed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galmelio.feed";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 862;
  public static final String VERSION_NAME = "1.0";
  public static final Boolean OUTPUT_LOG = true;
  public static final String API_SERVER_HOST = "http://feed-api.example";
  public static final String PROVIDER = "auto";
}
