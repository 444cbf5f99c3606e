/*
 * Function object that forwards each call to the view model's onFilterApplied.
 */
package cz.welnorex.portmonka.products

class FilterAppliedReference(private val receiver: ProductsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onFilterApplied()
    }
}
