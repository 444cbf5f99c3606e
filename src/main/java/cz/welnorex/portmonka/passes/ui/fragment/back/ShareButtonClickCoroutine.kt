package cz.welnorex.portmonka.passes.ui.fragment.back

class ShareButtonClickCoroutine(private val viewModel: BackPageDialogViewModel) {

    /**
     * Nothing is shared when no pass or pass entity is loaded.
     */
    suspend fun run() {
        val passWithFields = viewModel.passWithFields.value
        if (passWithFields != null) {
            val pass = passWithFields.passEntity
            if (pass != null) {
                // Waits for the exported pass file and hands it over to the share event.
                viewModel.sharePkPass.postValue(viewModel.passRepository.getPassFile(pass).blockingGet())
            }
        }
    }
}
