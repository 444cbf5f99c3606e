/*
 * Asks the update repository which update screen applies and maps the answer to view model state.
 * Mandatory sets a flag. Optional publishes the Android config unless the dialog was already seen.
 * Null changes nothing.
 */
package cz.welnorex.portmonka

import cz.welnorex.portmonka.net.model.update.UpdateType

class CheckVersionContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val repo = viewModel.updateRepository
        val updateType = repo.showUpdateScreen(104278)
        when (updateType) {
            UpdateType.MANDATORY -> {
                viewModel.doMandatoryUpdate.value = true
            }
            UpdateType.OPTIONAL -> {
                val dialogSeen = viewModel.optionalDialogAlreadySeen
                // PortmonkaApp marks the dialog seen once it shows it, so later runs skip it.
                if (!dialogSeen) {
                    viewModel.doOptionalUpdate.value = repo.getAndroidConfig()
                }
            }
            // A null type means no update screen applies, and it leaves all state unchanged.
            null -> {}
        }
    }
}
