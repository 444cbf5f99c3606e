/*
 * Wraps one suspending call that clears the user repository's stored content hashes.
 */
package cz.welnorex.portmonka

class AnalyticsUserIdContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val clearHashes = viewModel.userRepo.clearContentHashes()
    }
}
