package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import uc.ViewModelBinding

/**
 * Binding of layout fragment_register: CredentialsRegisterVM is bound as vm; the layout binds no view.
 */
class RegisterBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    override fun bindViews() = Unit
}
