package cz.welnorex.portmonka.overview

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The overview's load, started when its view is created. */
class OverviewLoadAction(private val vm: OverviewViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.load()
    }
}
