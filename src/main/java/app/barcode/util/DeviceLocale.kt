/*
 * Returns the device's primary language code, or "en" when the newer API reports no locales.
 */
package app.barcode.util

import android.content.res.Resources
import android.os.Build

internal fun getDeviceLanguage(): String {
    // Only API levels above 24 read the locale list, so level 24 itself takes the single-locale
    // path.
    if (Build.VERSION.SDK_INT > 24) {
        val locales = Resources.getSystem().configuration.locales.takeIf { !it.isEmpty }
        return locales?.get(0)?.getLanguage() ?: "en"
    }
    return Resources.getSystem().getConfiguration().locale.getLanguage()
}
