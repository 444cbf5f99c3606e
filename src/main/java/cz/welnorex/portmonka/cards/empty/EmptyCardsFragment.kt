package cz.welnorex.portmonka.cards.empty

import android.os.Bundle
import android.view.View
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.EmptyCardsBinding
import extensions.handleBackPressed

class EmptyCardsFragment : BaseFragment<EmptyCardsBinding, EmptyCardsVM>(
    R.layout.empty_cards, EmptyCardsVM::class
) {
    private val layoutConfigValue = LayoutConfig(true, true)

    override val layoutConfig: LayoutConfig
        get() = layoutConfigValue

    /**
     * The check runs on every resume, including each return from another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkIfCardHasBeenAdded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back finishes the whole activity instead of popping this screen.
        handleBackPressed(this) { activity?.finish() }

        // popBackStackEvent closes this screen once a card has been added.
        observe(viewModel.popBackStackEvent) { parentFragmentManager.popBackStack() }
    }
}
