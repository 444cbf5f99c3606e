/*
 * Hides the leaflet download error by calling the view model's dismissDownloadLeafletError.
 */
package cz.welnorex.portmonka.leaflets

private fun CloseDialogFunction(viewModel: DeeplinkViewModel) {
    viewModel.dismissDownloadLeafletError()
}
