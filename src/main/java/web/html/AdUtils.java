/*
 * Static constants and helpers used across the screens: request headers and page markers for the
 * translation page, reminder keys, the language-to-code table, date and time strings, and small
 * toast, keyboard, network and native-ad wrappers. Dates are dd/MM/yyyy strings and times are
 * HH:mm strings, built by formatDate and formatTime. They are compared by parsing again with the
 * same patterns in Locale.US. A string that fails to parse makes those checks return false rather
 * than throw.
 */
package web.html;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import d.d.b.c.a.t.i_2;

/** Constants and small helpers shared by the screens: messages, dates and times, the translation page. */
public class AdUtils {

    /**
     * Header names and values for an HTTP request, with CHARSET as the accepted character set.
     */
    public static final String CHARSET = "UTF-8";
    public static final String CHARSET_HEADER = "Accept-Charset";
    public static final String HEADER_NAME = "User-Agent";
    public static final String HEADER_VALUE = "Mozilla/5.0";
    /** Translation page: source language, target language, text. The setting notes.translate.url points it elsewhere. */
    public static final String LOOKUP_URL_FORMAT = System.getProperty("notes.translate.url", "http://localhost:8765/translate?sl=%s&tl=%s&q=%s");
    /**
     * Markers to search for in the translation page's HTML.
     */
    public static final String FIRST_MARKER = "<div class=\"result-container\">";
    public static final String SECOND_MARKER = "<div class=\"source-text\">";

    public static final String REMINDER_KEY = "reminder_model";
    /**
     * DELIMITER is the same string as SEPARATOR, so either one joins or splits the same data.
     */
    public static final String SEPARATOR = "~#~";
    public static final String DELIMITER = SEPARATOR;
    public static final String REPEAT_ONCE = "Once";

    /** Translation target language (an entry of R.array.lang_array, same order) to its code. */
    public static final Map<String, String> langCodes = new HashMap<>();
    /**
     * A second name for the same map, not a copy, so a put through either name is seen by both.
     */
    public static final Map<String, String> languageCodes = langCodes;

    static {
        String[] pairs = {
            "Afrikaans", "af", "Albanian", "sq", "Amharic", "am", "Arabic", "ar", "Armenian", "hy", "Azerbaijani", "az", 
            "Basque", "eu", "Belarusian", "be", "Bengali", "bn", "Bosnian", "bs", "Bulgarian", "bg", "Catalan", "ca", 
            "Cebuano", "ceb", "Chichewa", "ny", "Chinese (Simplified)", "zh-CN", "Chinese (Traditional)", "zh-TW", 
            "Corsican", "co", "Croatian", "hr", "Czech", "cs", "Danish", "da", "Dutch", "nl", "English", "en", 
            "Esperanto", "eo", "Estonian", "et", "Filipino", "tl", "Finnish", "fi", "French", "fr", "Frisian", "fy", 
            "Galician", "gl", "Georgian", "ka", "German", "de", "Greek", "el", "Gujarati", "gu", "Haitian Creole", "ht", 
            "Hausa", "ha", "Hawaiian", "haw", "Hebrew", "iw", "Hindi", "hi", "Hmong", "hmn", "Hungarian", "hu", 
            "Icelandic", "is", "Igbo", "ig", "Indonesian", "id", "Irish", "ga", "Italian", "it", "Japanese", "ja", 
            "Javanese", "jw", "Kannada", "kn", "Kazakh", "kk", "Khmer", "km", "Kinyarwanda", "rw", "Korean", "ko", 
            "Kurdish (Kurmanji)", "ku", "Kyrgyz", "ky", "Lao", "lo", "Latin", "la", "Latvian", "lv", "Lithuanian", "lt", 
            "Luxembourgish", "lb", "Macedonian", "mk", "Malagasy", "mg", "Malay", "ms", "Malayalam", "ml", "Maltese", 
            "mt", "Maori", "mi", "Marathi", "mr", "Mongolian", "mn", "Myanmar (Burmese)", "my", "Nepali", "ne", 
            "Norwegian", "no", "Odia (Oriya)", "or", "Pashto", "ps", "Persian", "fa", "Polish", "pl", "Portuguese", "pt", 
            "Punjabi", "pa", "Romanian", "ro", "Russian", "ru", "Samoan", "sm", "Scots Gaelic", "gd", "Serbian", "sr", 
            "Sesotho", "st", "Shona", "sn", "Sindhi", "sd", "Sinhala", "si", "Slovak", "sk", "Slovenian", "sl", "Somali", 
            "so", "Spanish", "es", "Sundanese", "su", "Swahili", "sw", "Swedish", "sv", "Tajik", "tg", "Tamil", "ta", 
            "Tatar", "tt", "Telugu", "te", "Thai", "th", "Turkish", "tr", "Turkmen", "tk", "Ukrainian", "uk", "Urdu", 
            "ur", "Uyghur", "ug", "Uzbek", "uz", "Vietnamese", "vi", "Welsh", "cy", "Xhosa", "xh", "Yiddish", "yi", 
            "Yoruba", "yo", "Zulu", "zu"
        };
        // Pairs are a name followed by its code, so the loop steps by two. The array length must
        // stay even, or pairs[i + 1] runs past the end. A repeated name would keep its last code.
        for (int i = 0; i < pairs.length; i += 2) langCodes.put(pairs[i], pairs[i + 1]);
    }

    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static String formatDate(int year, int month, int day) {
        // The arguments are reordered to day/month/year, and month is written exactly as given.
        // For example, year 1, month 3 and day 5 give 05/03/0001.
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }

    public static String formatTime(int minute, int hourOfDay) {
        // Minute comes first among the parameters but hour comes first in the output, so (5, 9)
        // gives 09:05.
        return String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
    }

    public static String currentTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    public static boolean isDateNotPast(String date) {
        Date day = parse(DATE_FORMAT, date);
        // Today is formatted and parsed again, which truncates it to midnight, so a date equal to
        // today counts as not past. An unparseable date returns false.
        return day != null && !day.before(parse(DATE_FORMAT, new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date())));
    }

    public static boolean isToday(String date) {
        // Plain string equality, so a day written without its leading zero never counts as today.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()).equals(date);
    }

    /** True when time is later than reference; both in formatTime's form. */
    public static boolean isTimeAfter(String reference, String time) {
        // Both times are parsed onto the same base day, so only the clock is compared: ("23:50",
        // "00:10") returns false. Equal times, or either time failing to parse, also return false.
        Date first = parse(TIME_FORMAT, reference);
        Date second = parse(TIME_FORMAT, time);
        return first != null && second != null && second.after(first);
    }

    /**
     * Returns null for an unparseable or null value, so callers test for null instead of catching.
     * A new formatter is made on every call.
     */
    private static Date parse(String format, String value) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no input service or no view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows a loaded native ad in its view. */
    public static void populateNativeAdView(i_2 ad, UnifiedNativeAdView adView) {
        // The ad is only attached as the view's tag and the view is made visible. No asset views
        // are filled here.
        adView.setTag(ad);
        adView.setVisibility(View.VISIBLE);
    }

    public static void populateNativeAd(i_2 ad, UnifiedNativeAdView adView) {
        populateNativeAdView(ad, adView);
    }

    /** Same for an ad layout whose native ad view sits under root. */
    public static void populate(i_2 ad, View root) {
        // root must contain a UnifiedNativeAdView with id ad_view; otherwise the cast or the tag
        // call fails.
        populateNativeAdView(ad, (UnifiedNativeAdView) root.findViewById(R.id.ad_view));
    }
}
