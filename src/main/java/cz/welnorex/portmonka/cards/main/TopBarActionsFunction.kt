package cz.welnorex.portmonka.cards.main

/**
 * Lets the fragment's top-bar handler be passed wherever a (List<Any>) -> Unit is expected.
 */
class TopBarActionsFunction(private val fragment: MainCardsFragment) : (List<Any>) -> Unit {
    override fun invoke(actions: List<Any>) {
        fragment.onCreateTopBarActions(actions)
    }
}
