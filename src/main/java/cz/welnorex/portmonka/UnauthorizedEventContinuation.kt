/*
 * Collects only the first event from the user repository's unauthorized flow. When it arrives, it
 * logs the event and sets showLogoutMessage to true. invoke suspends until that event comes, and
 * later events go unobserved.
 */
package cz.welnorex.portmonka

import events.UnauthorizedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import timber.log.Timber as Logger

class UnauthorizedEventContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val registerUser = viewModel.userRepo.getUnauthorizedFlow()
        // take(1) ends collection after one emission, so the collector's emit runs at most once
        // per invoke.
        val unauthorizedEventCollector = registerUser.take(1)
        unauthorizedEventCollector.collect(UnauthorizedEventCollector(viewModel))
    }

    /**
     * Collector that turns unauthorized events into the view model's logout message.
     */
    private class UnauthorizedEventCollector(
        private var viewModel: MainViewModel
    ) : FlowCollector<UnauthorizedEvent> {
        override suspend fun emit(value: UnauthorizedEvent) {
            Logger.tag("Auth")
            Logger.d("Unauthorized on VM")
            viewModel.showLogoutMessage.value = true
        }
    }
}
