/*
 * Two guards for hand-built components, both throwing on null. Each returns its argument unchanged
 * so it can be used inline. requireBuilder throws IllegalStateException naming the type;
 * requireNonNull throws NullPointerException with the given message.
 */
package lib.inject.core.util.checks;

/**
 * The checks a hand-built component makes on what it is given.
 */
public final class ComponentChecks {

    /** Fails unless the builder is there. */
    public static <T> T requireBuilder(T builder, Class<?> type) {
        if (builder == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return builder;
    }

    /** Fails with the message when the value is missing. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
