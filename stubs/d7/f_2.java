// Stands in for the image slider's IndicatorAnimationType under its decompiled name.
package d7;

public enum f_2 {
    WORM
}
