/*
 * Asks the package manager for the package's info. A found package returns true, and the
 * NameNotFoundException thrown for an unknown name returns false.
 */
package app.common.external;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers questions about other apps on the device.
 */
public class ExternalActionHandler {

    /** Whether the app with the package name is installed. */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
