/*
 * Adapts the fragment to a function type, forwarding each list of top bar actions to
 * onCreateTopBarActions unchanged.
 */
package cz.welnorex.portmonka.cards.main

import cz.welnorex.portmonka.topbar.TopBarAction

class TopBarActionsFunction(private val fragment: MainCardsFragment) : (List<TopBarAction>) -> Unit {
    override fun invoke(actions: List<TopBarAction>) {
        fragment.onCreateTopBarActions(actions)
    }
}
