package cz.welnorex.portmonka.promos.detail

/**
 * Forwards the untyped action list unchanged to the fragment's onCreateTopBarActions.
 */
internal class TopBarActionsFunction(private val receiver: PromoDetailFragment) :
    Function1<List<*>, Unit> {

    override operator fun invoke(actions: List<*>) {
        receiver.onCreateTopBarActions(actions)
    }

}
