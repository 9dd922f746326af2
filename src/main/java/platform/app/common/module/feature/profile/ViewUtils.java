/*
 * Holds one shared ProfileIconResolver in a static field, null until assigned.
 */
package platform.app.common.module.feature.profile;

import platform.app.common.module.resource.ProfileIconResolver;

public class ViewUtils {
    /** Resolves profile icons; the Application assigns it at start. */
    public static ProfileIconResolver iconResolver;
}
