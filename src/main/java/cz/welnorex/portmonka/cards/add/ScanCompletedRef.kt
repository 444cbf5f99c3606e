/*
 * Function object that hands a finished barcode scan to the view model.
 */
package cz.welnorex.portmonka.cards.add

class ScanCompletedRef(
    val viewModel: AddNewCardViewModel,
) : (ScanResult) -> Unit {

    override fun invoke(result: ScanResult) {
        viewModel.handleScanResult(result)
    }
}
