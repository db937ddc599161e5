// Stands in for the image slider library's IndicatorAnimationType (the library is not served); the
// app's SliderView takes it and draws its dots without animation.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM, while the library's enum has more animation types.
 */
public enum IndicatorAnimationType {
    WORM
}
