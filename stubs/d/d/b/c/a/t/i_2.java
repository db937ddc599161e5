// Stand-in for Google Mobile Ads UnifiedNativeAd: a() = destroy; i_2.a = loaded listener.
package d.d.b.c.a.t;

public abstract class i_2 {
    public abstract void a();

    public interface a {
        void a(i_2 ad);
    }
}
