package cz.welnorex.portmonka.cards.router

import kotlinx.coroutines.CoroutineScope

/** The router's load: the user's cards are synced with the backend before the cards tab lists them. */
class RouterLoadAction(private val vm: CardsRouterVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.cardRepository.syncCards()
    }
}

/** A failed load goes to the router's error. */
class RouterErrorAction(private val vm: CardsRouterVM) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        vm.error.postValue(error)
    }
}
