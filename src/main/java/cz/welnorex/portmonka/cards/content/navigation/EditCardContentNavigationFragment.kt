/*
 * Acts as a card content screen driven by the Navigation component. It takes its launch type from
 * the navigation arguments, and on an error it shows a dialog whose OK button pops the back stack.
 */
package cz.welnorex.portmonka.cards.content.navigation

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.content.base.CardContentFragment
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs

import ui.AlertDialogs

class EditCardContentNavigationFragment : CardContentFragment() {

    /**
     * navArgs builds the generated args class lazily from the fragment's arguments bundle on first
     * access.
     */
    private val args: EditCardContentFragmentArgs by navArgs()

    override val launchType: CardContentLaunchType
        get() = args.launchType

    /**
     * This overrides the base fragment's hook. Leaving the screen is deferred until the user
     * confirms the dialog, and only then does the screen pop off the navigation back stack.
     */
    override fun showAlertAndGoBack() {

        AlertDialogs.showInfoDialog(context, R.string.card_content_load_error_title, R.string.card_content_load_error_text, android.R.string.ok) {
            findNavController().popBackStack()
        }
    }
}
