package menuitems

import androidx.annotation.StringRes
import shape.ShapeAppearance

/**
 * The rows of the menu (settings tab), in the order MenuVM builds them.
 */
sealed interface MenuItem2

/** Gap between two groups of rows. */
data object MenuDivider : MenuItem2

/** Heading of a group. */
data class MenuTitle(@StringRes val title: Int) : MenuItem2

/** A clickable row; its position in the group decides which corners are rounded. */
data class MenuEntry(val kind: MenuKind, val position: ShapeAppearance) : MenuItem2

/** Gap at the end of the list. */
class MenuSpacer : MenuItem2

/** A line with the app's version. */
class AppVersionItem(val version: () -> String) : MenuItem2

enum class MenuKind { TICKETS, FAQ, CONTACT, SETTINGS, LOGOUT, LOGIN }
