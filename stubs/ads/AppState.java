// Stands in for the ads SDK's global ad flags: native ads are switched on (and never load).
package ads;

public final class AppState {
    public static boolean showNatives = true;
}
