package cz.welnorex.portmonka.cards.content.base

/**
 * Lets a plain click callback ask the view model for a scan.
 */
class OnScanClickedFunction(private val vm: EditCardContentVM) : () -> Unit {
    override fun invoke() {
        vm.requestScan()
    }
}
