package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import uc.ViewModelBinding

/**
 * Binding of layout registration: the e-mail field (what is typed goes to the bound
 * CredentialsRegisterVM) and the included terms line.
 */
class RegistrationBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val editEmail: EditText = root.requireViewById<EditText>(R.id.editEmail)
    val layoutTermAndConditions = TermsLayoutBinding(bindingComponent, root.requireViewById(R.id.layoutTermAndConditions))

    init {
        editEmail.doAfterTextChanged { (vmVariable as CredentialsRegisterVM?)?.updateEmail(it.toString()) }
    }

    override fun bindViews() = Unit
}
