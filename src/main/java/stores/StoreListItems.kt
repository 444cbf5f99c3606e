package stores

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Section header of the store list. */
data class HeaderItem(@StringRes val textRes: Int)

/** A partner store's page to open. */
data class StoreLink(val url: String)

/** Opens a store's page in the browser. */
class OpenStoreLinkObserver(private val fragment: Fragment) : Observer<StoreLink> {
    override fun onChanged(value: StoreLink) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), value.url, Toast.LENGTH_LONG).show()
        }
    }
}

/** Shows a string resource as a toast. */
class ToastObserver(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
    }
}
