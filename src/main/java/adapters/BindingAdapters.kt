package adapters

import android.view.View

/**
 * Binding adapters the passes layouts' generated bindings call.
 */
object BindingAdapters {

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
