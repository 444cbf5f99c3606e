/*
 * Function adapter that forwards each received list of top-bar actions unchanged to the fragment's
 * onCreateTopBarActions.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.topbar.TopBarAction

internal class TopBarActionsFunction(private val receiver: PromoDetailFragment) :
    Function1<List<TopBarAction>, Unit> {

    override operator fun invoke(actions: List<TopBarAction>) {
        receiver.onCreateTopBarActions(actions)
    }

}
