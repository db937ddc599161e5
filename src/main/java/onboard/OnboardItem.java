/*
 * Immutable slide data: image is a resource id that the adapter loads through Glide, and the two
 * colours are ARGB ints used as the gradient's top and bottom.
 */
package onboard;

/** One onboarding slide: its picture, background gradient colours, title and description. */
public final class OnboardItem {
    public final int image;
    public final int colorStart;
    public final int colorEnd;
    public final String title;
    public final String description;

    public OnboardItem(int image, int colorStart, int colorEnd, String title, String description) {
        this.image = image;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.title = title;
        this.description = description;
    }
}
