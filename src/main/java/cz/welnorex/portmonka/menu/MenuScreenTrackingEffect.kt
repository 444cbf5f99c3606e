/*
 * A suspending step that records the menu screen under the general_tab_menu tag through the view
 * model.
 */
package cz.welnorex.portmonka.menu


suspend fun MenuScreenTrackingEffect(viewModel: MenuVM) {
    viewModel.logEvent(tag = "general_tab_menu")
}
