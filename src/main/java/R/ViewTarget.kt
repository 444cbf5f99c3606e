/*
 * Adds to DrawableCallback a view property of the View subtype T.
 */
package R

import android.view.View

interface ViewTarget<T : View> : DrawableCallback {

    val view: T
}
