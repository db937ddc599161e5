package checks;

/** Parameter checks: a null argument is refused with the parameter's name. */
public class NullChecks {
    public static void checkParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
