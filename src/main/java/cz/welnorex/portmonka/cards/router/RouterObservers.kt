package cz.welnorex.portmonka.cards.router

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import cz.welnorex.portmonka.R
import progress.ProgressRunning
import progress.ProgressState

/** The progress shows while the router loads. */
class RouterStateObserver(private val fragment: CardsRouterFragment) : Observer<ProgressState> {
    override fun onChanged(value: ProgressState) {
        fragment.binding.progress.visibility = if (value is ProgressRunning) View.VISIBLE else View.GONE
    }
}

/** A failed load is told in a snackbar. */
class RouterErrorObserver(private val fragment: CardsRouterFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        Snackbar.make(fragment.binding.root, R.string.cards_list_loading_fail, Snackbar.LENGTH_LONG).show()
    }
}

/** Opens the destination the router sends the user to. */
class RouterNavigationObserver(private val fragment: CardsRouterFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.findNavController().navigate(value)
    }
}
