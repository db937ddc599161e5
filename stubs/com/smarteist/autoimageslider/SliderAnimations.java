// Stands in for the image slider library's SliderAnimations (the library is not served); the app's
// SliderView takes it and draws no transform.
package com.smarteist.autoimageslider;

/**
 * Only this value, while the library's enum has many more transformations.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
