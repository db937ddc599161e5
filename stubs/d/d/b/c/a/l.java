// Stand-in for Google Mobile Ads LoadAdError.
package d.d.b.c.a;

public class l {
    public final int code;
    public final String message;
    public l(int code, String message) { this.code = code; this.message = message; }
}
