package app.dispatch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * A mutable holder, so the result callback can clear the launcher after use.
 */
class LauncherHolder {
    @JvmField
    var launcher: ActivityResultLauncher<Intent>? = null
}
