package drarorel.palmeralabs.com.flavorstickers;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.palmeralabs.four_july_independence_day_stickers";
  public static final String BUILD_TYPE = "app_four_july_release";
  public static final String FLAVOR = "app_four_july";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "19.3";
  public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
  public static final String in_app_no_ads_sku = "no_ads";
  public static final boolean mostrar_anuncios = true;
  public static final String pk_r_p = "BAQADIQsG53pAlMerAHU1CLYmt8ouFvY/avnpPKh/ybWPhVPiIEwTpgR2Jk2UkTGoFh4vVVG0RyGHPzHKNjOmPY/oFTT4kRMYlEOBAyASbmhFpoHxNiMe0ypPuzDQ3J9U+CHFytfgj38Wvs9PvmCu7jTm5LZgolSeZ2g11SuIWnIOQVLPTAWZzWYoiVYpsz6U8tLOsXRfbQ/pUaKQMJugIH1IuPyC5Hpg5OX2P2mmNHrQa0oTTlfHq8Vl+DQHUTju0EqLKKlB12SNTHOP8DkfT37dlWRkjj3OURgssRI6yjXM7+TLn29U5ORySZs6V6cBk4BF+wZcK+OuIAqnmBth7hz5msZiT+B5flAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
}
