/*
 * Hands the caller a list holding one top-bar action: a share icon tinted with the given color.
 * Clicking it calls sharePromotion through a new ShareClickHandler. Although declared suspend, the
 * function never suspends.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.ui.graphics.Color
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.topbar.TopBarAction

suspend fun TopBarActionsEffect(
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    viewModel: PromoDetailVM,
    iconColor: Color
) {
    onCreateTopBarActions(
        listOf(
            TopBarAction(
                iconRes = R.drawable.ic_share,
                iconColor = iconColor,
                onActionClicked = ShareClickHandler(viewModel),
            )
        )
    )
}
