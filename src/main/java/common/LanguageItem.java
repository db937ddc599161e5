/*
 * Immutable pair of a display name and the tag that LanguageRepository passes to
 * Locale.forLanguageTag.
 */
package common;

/** One app language: the name shown in the list and its locale tag. */
public final class LanguageItem {
    public final String label;
    public final String code;

    public LanguageItem(String label, String code) {
        this.label = label;
        this.code = code;
    }
}
