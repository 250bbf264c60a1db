package tj.somon.somontj;

public final class BuildConfig {
  public static final int VERSION_CODE = 1;

  public static final String APPLICATION_VERSION_NAME = "1.0.0";

  public static final boolean ADS_ENABLED = true;

  public static final Boolean VIEW_SECOND_GEO_LEVEL = false;

  public static final String[] FORBIDDEN_NAMES = new String[] {
        "Имя",
        "Name",
        "Нэр"
      };

  public static final Boolean GDPR = false;

  public static final Boolean FILTER_SECOND_GEO_LEVEL = VIEW_SECOND_GEO_LEVEL || GDPR;

  public static final Boolean CREATE_AD_SECOND_GEO_LEVEL = FILTER_SECOND_GEO_LEVEL;

  public static final Boolean START_SECOND_GEO_LEVEL = VIEW_SECOND_GEO_LEVEL;

  public static final Boolean CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION = false;

  public static final Boolean YANDEX_ADS = true;

  public static final Boolean GOOGLE_ADS = !YANDEX_ADS;

  public static final Boolean PAID_SERVICE_ENABLED = true;

  public static final Boolean USE_VIGO = true;

  public static final Boolean LEAK_CANARY_ENABLED = false;

  public static final Boolean SENTRY_ENABLED = true;

  public static final Boolean MULTI_SELECT_FILTER = true;

  public static final Boolean LOGO_BOTTOM_PADDING = false;

  public static final String[] ALL_CATEGORIES_VIEW_TYPES = new String[] {
        "CARD",
        "LINE",
        "MAP"
      };

  public static final Integer ADVERT_PERIOD = 7;

  public static final Integer UPDATE_MAIN_PERIOD = 10;
}
