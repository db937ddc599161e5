/*
 * Holds the fixed list of app languages and static state shared across screens. A saved position
 * indexes the list. applyLocale turns that position into a Locale and pushes it into the default
 * locale and into the resources of both the application and the given context. recreateRegistered
 * then restarts every screen that registered itself, so that its strings load again.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app languages (index = the saved pref languageSelectedPos), applying the chosen one as the app
 * locale, and the open screens registered to be recreated when it changes.
 */
public final class LanguageRepository {
    /**
     * Preference key under which the chosen index is kept.
     */
    public static final String SELECTED_POS = "languageSelectedPos";
    /**
     * The order is part of the saved data: a stored index points into this list, so inserting or
     * reordering entries changes which language an old value selects. Arrays.asList gives a
     * fixed-size list, so add or remove on it throws.
     */
    private static final List<LanguageItem> LANGUAGES = Arrays.asList(
            new LanguageItem("English", "en"), new LanguageItem("Español", "es"),
            new LanguageItem("Français", "fr"), new LanguageItem("Deutsch", "de"),
            new LanguageItem("Italiano", "it"), new LanguageItem("Português", "pt"),
            new LanguageItem("Русский", "ru"), new LanguageItem("हिन्दी", "hi"),
            new LanguageItem("العربية", "ar"), new LanguageItem("Türkçe", "tr"),
            new LanguageItem("Bahasa Indonesia", "in"), new LanguageItem("中文", "zh"),
            new LanguageItem("日本語", "ja"));
    /**
     * Holds strong references, so each register needs a matching unregister, or the activity stays
     * listed.
     */
    private static final List<Activity> registered = new ArrayList<>();
    public static boolean languagesLoaded;
    /** The index of the app language last applied. */
    public static int languageIndex;

    public static List<LanguageItem> getLanguages() {
        return LANGUAGES;
    }

    /** Puts the languages whose name holds the query, in any case, into shown. */
    public static void filter(List<LanguageItem> all, String query, List<LanguageItem> shown) {
        // A blank query becomes "", which every label contains, so all items are shown.
        String q = query.trim().toLowerCase(Locale.ROOT);
        // shown is cleared before all is read, so the two must be different lists.
        shown.clear();
        for (LanguageItem item : all) {
            if (item.label.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(item);
            }
        }
    }

    public static void bindContinueLayout(View continueLayout) {
        continueLayout.setVisibility(View.VISIBLE);
    }

    public static void register(Activity activity) {
        registered.add(activity);
    }

    public static void unregister(Activity activity) {
        registered.remove(activity);
    }

    /** Keeps the text as it is; only the history code of the splash screen calls it. */
    public static String convert(int mode, String text) {
        return text;
    }

    /** Applies the saved app language to the process and to the app's resources. */
    public static void applyLocale(Context context, int position) {
        // Set before the lookup, so a position outside 0..12 throws IndexOutOfBoundsException
        // after languageIndex has already changed.
        languageIndex = position;
        Locale locale = Locale.forLanguageTag(LANGUAGES.get(position).code);
        Locale.setDefault(locale);
        // The application's resources and this context's resources are both updated, because they
        // can hold separate configurations.
        update(context.getApplicationContext().getResources(), locale);
        update(context.getResources(), locale);
    }

    /** Recreates the registered screens so that they show the new language. */
    public static void recreateRegistered() {
        // Loops over a copy, so that register or unregister calls made during the loop cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(registered)) {
            activity.recreate();
        }
    }

    private static void update(Resources resources, Locale locale) {
        // Copies the current configuration, so that only the locale changes and the live object is
        // not edited in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
