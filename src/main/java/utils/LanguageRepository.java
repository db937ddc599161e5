/*
 * Keeps the editor's shared statics and stateless helpers: colour lookup by index, recording file
 * naming and time formatting. The static fields are plain process-wide values. Any screen may read
 * or write them, and they reset only when the process restarts.
 */
package utils;

import android.app.Activity;
import android.view.animation.Animation;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Shared state and helpers of the note editor: recordings, the colour list, time formats, listening flag. */
public final class LanguageRepository {
    /** Index 0 is the default: a white page with black text. */
    private static final List<Integer> COLORS = Arrays.asList(0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00,
            0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF757575, 0xFFFFF3E0);
    public static boolean isListening;
    public static String selectedDate = "";
    public static Animation shakeAnimation;
    public static boolean refreshNeeded;
    public static int adCounter;

    /** A new file for a recording in the app's files. */
    public static File createAudioFile(Activity activity) {
        // The folder is made if it is absent, and the result of mkdirs is ignored. The returned
        // File is only a path named by the current milliseconds and is not created on disk.
        File folder = new File(activity.getFilesDir(), "recordings");
        folder.mkdirs();
        return new File(folder, "audio_" + System.currentTimeMillis() + ".amr");
    }

    public static List<Integer> getColors() {
        return COLORS;
    }

    /** The colour at the index, black for the default font (index 0). */
    public static int fontColor(int index) {
        // Index 0 maps to the second entry, so the default white page gets black text. Other
        // indexes map directly, and anything outside 0 to 9 makes get throw
        // IndexOutOfBoundsException.
        return index == 0 ? COLORS.get(1) : COLORS.get(index);
    }

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** "hh:mm a" to "HH:mm"; another form stays as it is. */
    public static String convertTime(String time) {
        try {
            // For example, 02:30 PM becomes 14:30. A value already written as 14:30 fails the
            // hh:mm a parse and is returned unchanged.
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
