package cz.welnorex.portmonka.leaflets.campaign

/**
 * Callback class for resetting the download error flag.
 */
internal class ResetDownloadErrorFlagCallback(
    private val viewModel: LeafletCampaignVM,
) : () -> Unit {
    /**
     * Same behaviour as ResetDownloadErrorFlagRef: only calls resetDownloadErrorFlag.
     */
    override fun invoke() {
        viewModel.dismissDownloadError()
    }
}
