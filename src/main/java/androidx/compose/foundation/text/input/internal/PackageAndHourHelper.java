/*
 * Wraps a flags-based package info lookup and returns the ordinal of the 12-hour constant in the
 * ICU hour cycle enum.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.pm.PackageManager;
import android.icu.text.DateFormat;

public final class PackageAndHourHelper {
    public static void queryPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags)
        throws PackageManager.NameNotFoundException {
        // The returned package info is discarded, so a missing package shows up only as a
        // NameNotFoundException passed on to the caller.
        packageManager.getPackageInfo(packageName, flags);
    }

    public static int hourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }
}
