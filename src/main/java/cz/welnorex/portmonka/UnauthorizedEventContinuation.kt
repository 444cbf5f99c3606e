package cz.welnorex.portmonka

import events.UnauthorizedEvent
import flowops.FlowOps
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

class UnauthorizedEventContinuation(
    val viewModel: MainVM
) {
    suspend operator fun invoke() {
        val registerUser = viewModel.userRepo.registerUser()
        val unauthorizedEventCollector = FlowOps.limit(registerUser, 1)
        unauthorizedEventCollector.collect(UnauthorizedEventCollector(viewModel))
    }

    /**
     * Collector that turns unauthorized events into the view model's flag.
     */
    private class UnauthorizedEventCollector(
        private var viewModel: MainVM
    ) : FlowCollector<UnauthorizedEvent> {
        override suspend fun emit(value: UnauthorizedEvent) {
            Logger.tag("Auth")
            Logger.log("Unauthorized on VM")
            // Each emitted event sets the flag to true, and the event's contents are never read.
            viewModel.unauthorized.value = true
        }
    }
}
