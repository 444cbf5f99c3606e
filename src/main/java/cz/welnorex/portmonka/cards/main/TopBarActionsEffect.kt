/*
 * Logs the cards tab event on every call, then hands the caller two top bar actions in order:
 * search, then add card. Both get iconColor as their last argument. The search action gets
 * plain_text_light in the third position, where the add card action gets the given
 * backgroundColor.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.ui.graphics.Color
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.topbar.TopBarAction
import theme.plain_text_light

fun TopBarActionsEffect(
    viewModel: MainCardsVM,
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    iconColor: Color,
    backgroundColor: Color
) {
    viewModel.logEventWithDefaults("general_tab_cards")
    onCreateTopBarActions.invoke(
        listOf(
            TopBarAction(
                R.drawable.ic_magnifying_glass,
                SearchCardsHandler(viewModel),
                plain_text_light,
                iconColor
            ),
            TopBarAction(
                R.drawable.ic_plus,
                TopBarAddCardHandler(viewModel),
                backgroundColor,
                iconColor
            )
        )
    )
}
