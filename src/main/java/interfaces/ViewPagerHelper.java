package interfaces;

/** Marks the screen that the background pages apply their background to. */
public interface ViewPagerHelper {
}
