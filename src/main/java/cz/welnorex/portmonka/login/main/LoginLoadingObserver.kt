package cz.welnorex.portmonka.login.main

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the progress while the login runs.
 */
class LoginLoadingObserver(private val fragment: LoginFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.progressLogin.visibility = if (value) View.VISIBLE else View.GONE
    }
}
