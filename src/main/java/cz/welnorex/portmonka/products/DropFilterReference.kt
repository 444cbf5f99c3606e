/*
 * Function object that forwards each call to the view model's onDropFilterApplied.
 */
package cz.welnorex.portmonka.products

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DropFilterReference(private val receiver: ProductsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onDropFilterApplied()
    }
}
