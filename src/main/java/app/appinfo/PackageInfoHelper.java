/*
 * Thin wrappers that look up app data by package name through the stored context's package
 * manager. The package manager is fetched again on every call, and an unknown package name
 * surfaces as NameNotFoundException to the caller.
 */
package app.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * The int is passed through unchanged as the package manager's flags argument.
     */
    public ApplicationInfo getApplicationInfo(String address, int i) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationInfo(address, i);
    }

    public CharSequence getApplicationLabel(String address) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Looks up the application info with flags 0 and then asks for its display label.
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(address, 0));
    }

    public PackageInfo getPackageInfo(String address, int i) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(address, i);
    }
}
