package nl.syrorix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "nl.syrorix";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "live";

  public static final int VERSION_CODE = 26;

  public static final String VERSION_NAME = "2.2.1";

  public static final String WEB_SERVICE_URL = "https://newsapi.example";

  public static final Boolean IS_PLAY_STORE_VERSION = true;

  /**
   Url de base de la webapp
  */
  public static final String WEB_TEMPLATE_BASE_URL = "https://app.example/";

  /**
   URL à laquelle l'app charge les pages<br />
   Issu de l'url de base, à laquelle nous ajoutons <strong>{@code index.html?e=/app/}</strong>
  */
  public static final String WEB_TEMPLATE_URL = "https://app.example/index.html?e=/app/";
}
