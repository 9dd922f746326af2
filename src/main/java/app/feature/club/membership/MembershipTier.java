/*
 * Only one tier exists, and its simple name can be read as a field or through the getter.
 */
package app.feature.club.membership;

/**
 * A club's coach app membership tier; its simple name is what is stored for the primary club.
 */
public enum MembershipTier {
    FREE("free");

    public final String simpleName;

    MembershipTier(String simpleName) {
        this.simpleName = simpleName;
    }

    public final String getSimpleName() {
        return simpleName;
    }
}
