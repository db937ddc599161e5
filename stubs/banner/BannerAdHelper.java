// Stands in for the ads SDK's banner helper; the premium screen only declares it.
package banner;

public final class BannerAdHelper {
}
