package checks;

public final class NullChecks {

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkValueNotNull(final Object value, final String name) {
        // name only goes into the message; it is not checked.
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
