package eu.belrodex.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "eu.belrodex.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "perseoProd";
  public static final int VERSION_CODE = 80;
  public static final String VERSION_NAME = "80-prod";
  public static final String SERVER_URL = "https://www.server.example";
}
