/*
 * Function object that forwards each call to the view model's closeFilters.
 */
package cz.welnorex.portmonka.products

class HideFilterReference(private val receiver: ProductsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeFilters()
    }
}
