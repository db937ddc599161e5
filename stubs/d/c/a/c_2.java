// Stand-in for the QuadFlask ColorPickerView (obfuscated name): b_2 = WHEEL_TYPE.
package d.c.a;

public class c_2 {
    public enum b_2 { CIRCLE }
}
