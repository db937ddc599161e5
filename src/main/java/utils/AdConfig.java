package utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ad flags shared by the screens and the Application (remote config writes them at start-up), and
 * the analytics hook, which logs nothing.
 */
public final class AdConfig {
    public static ArrayList adUnits = new ArrayList();
    public static ArrayList activities = new ArrayList();
    public static boolean showAds = true;
    public static boolean isPaused;
    public static boolean showOpenAd = true;
    public static boolean nativeAdsEnabled = true;
    public static boolean isEnabled = true;
    private static java.util.List<common.LanguageItem> languages;

    /** The translation target languages (names and codes of AdUtils.langCodes), by name. */
    public static java.util.List<common.LanguageItem> getLanguages() {
        if (languages == null) {
            languages = new ArrayList<>();
            for (java.util.Map.Entry<String, String> e : new java.util.TreeMap<>(web.html.AdUtils.langCodes).entrySet()) {
                languages.add(new common.LanguageItem(e.getKey(), e.getValue()));
            }
        }
        return languages;
    }

    public static String adCounterKey = "AD_COUNTER";
    public static long globalAdCounter;
    public static String nativeCtaColor = "";
    public static boolean settingLanguageNative = true;
    public static boolean splashInterEnable = true;
    public static boolean openAdEnable = true;
    public static boolean saveWriteNoteInterEnable = true;
    public static boolean saveCheckListNoteInterEnable = true;
    public static boolean translateMediumNative = true;
    public static boolean speechLanguageMediumNative = true;
    public static boolean translateInterEnable = true;
    public static boolean drawingSaveInterAdEnable = true;
    public static boolean homeScreenTopBanner = true;
    public static boolean addNoteBackInterEnable = true;
    public static boolean noteOpenClickInterEnable = true;
    public static boolean remindersBackInterEnable = true;
    public static boolean addNewNoteBanner = true;
    public static boolean exitNative = true;

    public static void logEvent(Context context, String event) {
    }

    public static String BACK_INTER_AD_ID = "";
    public static long AD_TIMEOUT = 10000L;
    public static long AD_DELAY = 0L;
}
