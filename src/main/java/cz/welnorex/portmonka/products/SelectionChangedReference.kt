/*
 * Function object that passes its Int and Boolean unchanged to setSelectionState.
 */
package cz.welnorex.portmonka.products

class SelectionChangedReference(private val receiver: ProductsViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        receiver.setSelectionState(p1, p2)
    }
}
