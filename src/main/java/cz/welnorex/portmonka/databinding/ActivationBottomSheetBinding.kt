/*
 * Wraps an inflated activation bottom sheet view and resolves each of its child views by id once,
 * when the binding is built. Callers obtain an instance only through inflate, then read the view
 * fields or take the root for display.
 */
package cz.welnorex.portmonka.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cz.welnorex.portmonka.R

/**
 * Binding of layout activation_bottom_sheet: the activation result's icon, texts, separator and OK
 * button, which ActivationBottomSheetDialog fills.
 */
class ActivationBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws when the id is absent, so a layout missing any of these views fails
     * while the binding is built, not later on first use.
     */
    val imageIcon: ImageView = rootView.requireViewById<ImageView>(R.id.imageIcon)
    val textActivationHeader: TextView = rootView.requireViewById<TextView>(R.id.textActivationHeader)
    val textActivationTitle: TextView = rootView.requireViewById<TextView>(R.id.textActivationTitle)
    val textActivationState: TextView = rootView.requireViewById<TextView>(R.id.textActivationState)
    val viewSeparatorTop: View = rootView.requireViewById<View>(R.id.viewSeparatorTop)
    val textActivationDetail: TextView = rootView.requireViewById<TextView>(R.id.textActivationDetail)
    val textActivationFeedback: TextView = rootView.requireViewById<TextView>(R.id.textActivationFeedback)
    val btnOk: Button = rootView.requireViewById<Button>(R.id.btnOk)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The binding always wraps the view that inflate returns: the parent itself when
         * attachToParent is true with a non-null parent, otherwise the inflated layout root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivationBottomSheetBinding(inflater.inflate(R.layout.activation_bottom_sheet, parent, attachToParent))
    }
}
