package callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.activity.VratnePenizeActivity
import cz.welnorex.portmonka.vratnepenize.activity.VratnePenizeVM
import kotlinx.coroutines.CoroutineScope
import res.Ids

/**
 * Follows the login state: the toolbar's logout item, and the home screen, rebuilt when the state
 * changes (its account tab shows the signed-in or the signed-out account).
 */
class LoginObserver(private val activity: VratnePenizeActivity) : Observer<Boolean> {
    private var lastLoggedIn: Boolean? = null

    override fun onChanged(value: Boolean) {
        activity.invalidateOptionsMenu()
        val changed = lastLoggedIn != null && lastLoggedIn != value
        lastLoggedIn = value
        if (changed) {
            activity.findNavController(Ids.nav_host_fragment).navigate(
                R.id.homePagerFragment,
                null,
                navOptions { popUpTo(R.id.homePagerFragment) { inclusive = true } }
            )
        }
    }
}

/** The server refused the account, which was logged out: tells the user. */
class UnauthorizedObserver(private val activity: VratnePenizeActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        Toast.makeText(activity, R.string.api_error_auth_message, Toast.LENGTH_LONG).show()
    }
}

/** Logs the cash-back account out (the toolbar's logout item). */
class LogoutCoroutine(private val viewModel: VratnePenizeVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackEvent("return_money_logout")
        viewModel.accountRepository.logout()
    }
}
