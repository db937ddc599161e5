// Stands in for the other version's translator; the onboarding screen's injector only hands it over.
package helpers;

public final class Translator {
}
