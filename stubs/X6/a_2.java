// Stands in for the image slider's SliderAnimations under its decompiled name.
package X6;

public enum a_2 {
    SIMPLETRANSFORMATION
}
