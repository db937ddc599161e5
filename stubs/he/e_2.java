// Stands in for vanniktech emoji's EmojiManager (decompiled name he.e_2): the registry that the
// Application fills with every emoji and the pattern that finds them in text.
package he;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class e_2 {
    public static final e_2 e = new e_2();
    /** Longer sequences first, so the pattern prefers them. */
    public static final Comparator<String> f = (first, second) -> second.length() - first.length();
    public static final d_2 g = new d_2() {
    };
    public final LinkedHashMap<String, ie.b_2> a = new LinkedHashMap<>();
    public ie.c_2[] b;
    public Pattern c;
    public d_2 d;

    /** verifyInstalled: the Application fills the registry at start; an empty one only leaves the popup empty. */
    public void a() {
    }
}
