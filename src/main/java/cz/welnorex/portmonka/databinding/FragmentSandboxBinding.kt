package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import uc.ViewModelBinding

/**
 * Binding of layout fragment_sandbox; the layout binds nothing.
 */
class FragmentSandboxBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    override fun bindViews() = Unit
}
