package cz.welnorex.portmonka.base

import android.app.Activity
import android.view.WindowManager

/**
 * Switches the window between full brightness and the system brightness: the first call (on
 * resume) raises it, the next (on pause) gives it back.
 */
fun adjustBrightness(activity: Activity) {
    val window = activity.window
    window.attributes = window.attributes.apply {
        screenBrightness = if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
    }
}
