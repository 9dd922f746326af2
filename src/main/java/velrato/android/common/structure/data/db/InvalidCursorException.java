/*
 * Wraps the failure met while reading a row, keeping it as the cause and taking its message from
 * it.
 */
package velrato.android.common.structure.data.db;

/**
 * A row that cannot be mapped: a column missing or holding an unusable value.
 */
public class InvalidCursorException extends Exception {

    public InvalidCursorException(Throwable cause) {
        super(cause);
    }
}
