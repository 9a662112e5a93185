package config;

/**
 * Ad settings: which network is used (tried in this order: AdMob, AppLovin, ironSource) and its
 * unit ids, plus the URL of the request the entry screen sends at start. An empty unit id makes the
 * load fail.
 */
public final class AdConfig {
    public static boolean admobEnabled = true;
    public static boolean applovinEnabled = false;
    public static boolean ironSourceEnabled = false;
    // Google's published test unit ids.
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String applovinNativeId = "native-test";
    public static String ironSourceAppKey = "ironsource-test";
    public static String requestUrl = "https://play.google.com/store/apps/details?id=ralravo.memes.stickers.wasticker";
}
