package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.topbar.TopBarAction

/**
 * Publishes exactly one top bar action, share, replacing nothing else by itself.
 */
suspend fun TopBarActionsEffect(
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    viewModel: PromoDetailViewModel,
    iconColor: Long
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
