package com.lanrenor.streamlayersdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanrenor.streamlayersdk";
  @Deprecated
  public static final String APPLICATION_ID = "com.lanrenor.streamlayersdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String API_TOKEN = "YOUR_API_TOKEN";
  public static final String BASE_API_URL = "https://api.openweathermap.org/data/2.5/";
  public static final Integer BASE_GRPC_PORT = 8080;
  public static final String BASE_GRPC_URL = "127.0.0.1";
}
