// Stands in for the other version's speech helper; the onboarding screen's injector only hands it over.
package helpers;

public final class SpeechHelper {
}
