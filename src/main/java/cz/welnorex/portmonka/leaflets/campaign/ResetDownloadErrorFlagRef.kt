/*
 * Wraps the view model so that calling it with no arguments dismisses the download error.
 */
package cz.welnorex.portmonka.leaflets.campaign

/**
 * Function reference class for ResetDownloadErrorFlag.
 */
internal class ResetDownloadErrorFlagRef(private val viewModel: LeafletCampaignVM) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDownloadError()
    }
}
