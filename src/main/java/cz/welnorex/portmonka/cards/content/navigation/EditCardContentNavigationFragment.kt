package cz.welnorex.portmonka.cards.content.navigation

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cz.welnorex.portmonka.cards.content.base.CardContentFragment
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType

import ui.AlertDialogs

class EditCardContentNavigationFragment : CardContentFragment() {

    private val args: EditCardContentArgs by navArgs()

    override val launchType: CardContentLaunchType
        get() = args.launchType

    override fun showAlertAndGoBack() {

        // The lambda pops the back stack, so leaving this screen happens from the dialog callback,
        // not right away.
        AlertDialogs.showInfoDialog(context, 2132017270, 2132017263, android.R.string.ok) {
            findNavController().popBackStack()
        }
    }
}
