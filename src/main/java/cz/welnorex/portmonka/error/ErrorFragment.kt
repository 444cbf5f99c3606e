/*
 * Shows an error screen with bottom navigation and without side navigation. It passes the class
 * name, message and stack trace from its navigation arguments to the view model.
 */
package cz.welnorex.portmonka.error

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.ErrorBinding
import cz.welnorex.portmonka.error.ErrorVM as ErrorViewModel

class ErrorFragment : BaseFragment<ErrorBinding, ErrorViewModel>(
    R.layout.error,
    ErrorViewModel::class
) {

    /**
     * navArgs reads the fragment's arguments lazily on first access, which here happens in
     * onCreate.
     */
    private val args by navArgs<ErrorFragmentArgs>()

    override val layoutConfig = LayoutConfig(
        withBottomNavigation = true,
        withSideNavigation = false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, so the same arguments are passed to
        // showError again.
        viewModel.showError(
            cls = args.cls,
            message = args.message,
            stackTrace = args.stackTrace
        )
    }
}
