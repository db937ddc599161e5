// Stand-in for the Preconditions helper: l = checkNotNull.
package c.z;

public class u {
    public static Object l(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
