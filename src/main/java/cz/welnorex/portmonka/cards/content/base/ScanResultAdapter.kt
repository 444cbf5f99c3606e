/*
 * Function object that hands each ScanResult to the view model's onScanResult handler.
 */
package cz.welnorex.portmonka.cards.content.base

import cz.welnorex.portmonka.cards.add.ScanResult

class ScanResultAdapter(
    private val viewModel: EditCardContentVM
) : (ScanResult) -> Unit {

    override fun invoke(result: ScanResult) = viewModel.onScanResult(result)
}
