// Stands in for the other version's activity helper; the onboarding screen's injector only hands it over.
package helpers;

public final class ActivityHelper {
}
