/*
 * Shows the terms screen. When the view is created it passes the navigation argument type to the
 * view model and fills the terms list once from ContextResolver. It then reacts to two view-model
 * events: one pops the back stack, and the other stores the acceptance result in the previous
 * back-stack entry's saved state.
 */
package cz.welnorex.portmonka.login.terms

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.tomatolabs.portmonka.R
import terms.ContextResolver
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.databinding.TermBinding
import cz.welnorex.portmonka.core.LayoutConfig

class TermFragment :
    BaseFragment<TermBinding, TermVM>(R.layout.fragment_terms, TermVM::class) {

    private val args by navArgs<TermArgs>()

    override val layoutConfig: LayoutConfig = LayoutConfig(false, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            type = args.type
            // The emptiness check stops the terms from being added a second time when the view is
            // created again with the same view model.
            if (terms.isEmpty()) terms.addAll(ContextResolver.resolve(requireContext()))
            observeLiveEvent(popBackStackLiveEvent) {
                findNavController().popBackStack()
            }
            // Hands the result over to the screen that opened the terms
            observeLiveEvent(termsAccepted) {
                // When there is no previous back-stack entry, the safe calls store nothing.
                findNavController().previousBackStackEntry?.savedStateHandle
                    ?.set(TermVM.LIVE_DATA_TERMS_ACCEPTED, it)
            }
        }
    }
}
