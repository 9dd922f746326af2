/*
 * Maps authentication kinds to string keys, and ofString matches against those keys. So
 * "authtype.basicauth" gives AUTH_TYPE_BASIC_AUTH, while a constant name, unknown text or null
 * gives AUTH_TYPE_NONE.
 */
package app.auth;

public enum AuthType {
    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_FACEBOOK("authtype.facebook"),
    AUTH_TYPE_NONE("authtype.none");

    public static AuthType ofString(String authtype) {
        for (AuthType at : AuthType.values()) {
            if (at.toString().equals(authtype)) {
                return at;
            }
        }
        return AUTH_TYPE_NONE;
    }

    public String mValue;

    AuthType(String type) {
        mValue = type;
    }

    public String toString() {
        return mValue;
    }
}
