// Stand-in for the Facebook mediation FacebookExtras (obfuscated): a = native banner flag.
package d.d.a.d.h;

public class a {
    public static boolean a;
}
