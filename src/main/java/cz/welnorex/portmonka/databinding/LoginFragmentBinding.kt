package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import uc.ViewModelBinding

/**
 * Binding of layout login_fragment: the e-mail field (what is typed goes to the bound
 * CredentialsLoginVM), the progress and the included terms line.
 */
class LoginFragmentBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val editEmail: EditText = root.requireViewById<EditText>(R.id.editEmail)
    val progressLogin: ProgressBar = root.requireViewById<ProgressBar>(R.id.progressLogin)
    val layoutTermAndConditions = TermsLayoutBinding(bindingComponent, root.requireViewById(R.id.layoutTermAndConditions))

    init {
        editEmail.doAfterTextChanged { (vmVariable as CredentialsLoginVM?)?.onEmailChanged(it.toString()) }
    }

    override fun bindViews() = Unit
}
