package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout terms_layout, included by the older login and registration screens: the terms
 * line, which TermsHelper fills.
 */
class TermsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textTermsLayout: TextView = root.requireViewById<TextView>(R.id.textTermsLayout)

    override fun bindViews() = Unit
}
