/*
 * Wraps the failure that stopped a model's conversion, and takes its message from that cause.
 */
package velrato.android.common.structure.data.api.jsonModel;

/**
 * An API model that cannot be turned into an entity.
 */
public class InvalidJsonModelException extends Exception {

    public InvalidJsonModelException(Throwable cause) {
        super(cause);
    }
}
