package util;

import android.content.pm.PackageManager;

/**
 * Package checks for the WhatsApp apps the code knows.
 */
public final class PackageUtils {

    /** Whether the package is installed and enabled. */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
