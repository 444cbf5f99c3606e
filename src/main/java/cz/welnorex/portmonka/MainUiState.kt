/*
 * Holds one immutable snapshot of the main screen. The defaults describe a logged-out start with
 * no top-bar actions, seller, title, pending navigation, update prompt or logout message.
 */
package cz.welnorex.portmonka

import app.analytics.NavAction
import cz.welnorex.portmonka.data.card.CardDeepLink
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import cz.welnorex.portmonka.topbar.TopBarAction
import seller.Seller2 as Seller

data class MainUiState(
    val topBarActions: List<TopBarAction> = emptyList(),
    val seller: Seller? = null,
    val topBarTitle: String? = null,
    val userLoggedIn: Boolean = false,
    val deeplinkNavigation: CardDeepLink? = null,
    val navigateTo: NavAction? = null,
    val doMandatoryUpdate: Boolean = false,
    val doOptionalUpdate: AndroidConfig? = null,
    val showLogoutMessage: Boolean = false,
)
