/*
 * Builds the menu as a vertically padded LazyColumn inside a Box. Its first list item is the user
 * header, and one row follows for each menu item. The profile, the menu list and the three click
 * callbacks come in through the constructor. They are passed unchanged to UserHeader and MenuItem.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.data.user.UserProfileEntity
import menuitems.MenuEntry
import menuitems.MenuItem2
import theme.Dimensions

internal class MenuOverlay(
    private val profileEntity: UserProfileEntity?,
    private val onProfileClicked: () -> Unit,
    private val onLoginClicked: () -> Unit,
    private val menuItems: List<MenuItem2>,
    private val onItemClick: (MenuEntry) -> Unit,

    ) {
    @Composable
    operator fun BoxScope.invoke() {
        LazyColumn(
            contentPadding = PaddingValues(
                vertical = Dimensions.normal100,
            ),
        ) {
            item {
                // With a null profile the first lazy item is still added but emits nothing.
                profileEntity?.let {
                    UserHeader(it, onProfileClicked, onLoginClicked)
                }
            }
            // Rows are addressed by index into menuItems, and every row reports the same null
            // content type.
            items(
                menuItems.size,
                contentType = { null }
            ) { MenuItem(menuItems[it], onItemClick) }
        }
    }
}
