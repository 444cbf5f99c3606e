/*
 * Lets screens hand their top bar actions to the host, which MainActivity forwards to its view
 * model.
 */
package cz.welnorex.portmonka

import cz.welnorex.portmonka.topbar.TopBarAction

interface TopBarActionsListener {
    fun setTopBarActions(actions: List<TopBarAction>)
}
