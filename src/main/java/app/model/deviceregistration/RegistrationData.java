/*
 * An immutable pair: a new token or a newly issued guid needs a new instance, since neither field
 * can be set again.
 */
package app.model.deviceregistration;

/**
 * This device's push registration: the token to register and, once registered, the server's guid
 * for it.
 */
public class RegistrationData {
    public final String token;
    public final String guid;

    public RegistrationData(String token, String guid) {
        this.token = token;
        this.guid = guid;
    }
}
