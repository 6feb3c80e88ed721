package net.zf.office.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppToolsUtils {

    /**
     * The installed app's versionName; empty if the package cannot be found.
     */
    public static String getVersionId(Context context) {
        try {
            // A versionName the manifest does not set comes back as null, not as the empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
