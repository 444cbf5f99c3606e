/*
 * Adapts the view model's handleScanResult to a callback that takes a ScanResult, so a scanner can
 * report its result without knowing the view model.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.cards.add.ScanResult

class CodeScanResultHandler(
    private val viewModel: PromoDetailVM,
) : ((ScanResult) -> Unit) {
    override fun invoke(result: ScanResult) {
        viewModel.handleScanResult(result)
    }
}
