/*
 * Lists the bottom bar tabs. Each tab bundles its selected and unselected icons, a label string, a
 * navigation id and a root destination id. PortmonkaBottomBar compares a tab's id with the current
 * destination hierarchy to mark it selected, and it draws the icon and label.
 */
package cz.welnorex.portmonka

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * id must match the id of a destination or graph in the navigation hierarchy for
 * PortmonkaBottomBar to mark the tab selected. If it matches none, the tab never appears selected.
 */
enum class MainTab(
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
    @StringRes val titleTextId: Int,
    @IdRes val id: Int,
    @IdRes val rootDestinationId: Int
) {
    PRODUCTS(selectedIcon = R.drawable.ic_tabbar_store_filled, unselectedIcon = R.drawable.ic_tabbar_store_filled_unselected, titleTextId = R.string.products_screen_title_text, id = R.id.nav_products, rootDestinationId = R.id.fragment_products),
    PROMOTION(selectedIcon = R.drawable.ic_tabbar_store_filled_add, unselectedIcon = R.drawable.ic_tabbar_store_filled_add_unselected, R.string.promotion_screen_title_text, id = R.id.nav_promotion, rootDestinationId = R.id.fragment_customer_promotions),
    CARDS(selectedIcon = R.drawable.ic_tabbar_cards_filled, unselectedIcon = R.drawable.ic_tabbar_cards_filled_unselected, titleTextId = R.string.cards_screen_label, id = R.id.nav_cards, rootDestinationId = R.id.fragment_product_list_loyalty_cards_owned),
    LEAFLETS(selectedIcon = R.drawable.ic_tabbar_leaflets_filled, unselectedIcon = R.drawable.ic_tabbar_leaflets_filled_unselected, titleTextId = R.string.leaflets_screen_label, id = R.id.nav_leaflets, rootDestinationId = R.id.fragment_leaflet_top_level),
    SETTINGS(selectedIcon = R.drawable.ic_tabbar_settings_filled, unselectedIcon = R.drawable.ic_tabbar_settings_filled_unselected, titleTextId = R.string.settings_screen_title_text, id = R.id.nav_settings, rootDestinationId = R.id.fragment_settings_top_level);
}
