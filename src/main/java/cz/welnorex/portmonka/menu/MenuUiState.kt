/*
 * Holds the menu screen's state: the list of rows, the user's profile, whether loading shows, and
 * pending navigation or contact-email events.
 */
package cz.welnorex.portmonka.menu

import app.analytics.NavAction
import cz.welnorex.portmonka.data.user.UserProfileEntity
import menuitems.MenuItem2

data class MenuUiState(
	val menuItems: List<MenuItem2> = emptyList(),
	val userProfileEntity: UserProfileEntity? = null,
	val loadingVisible: Boolean = true,
	val navigateTo: NavAction? = null,
	val openEmail: Long? = null
)
