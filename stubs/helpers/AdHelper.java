// Stands in for the ads SDK's ad helper; the splash screen only declares it.
package helpers;

public final class AdHelper {
}
