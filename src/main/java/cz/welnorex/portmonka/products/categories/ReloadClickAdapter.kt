package cz.welnorex.portmonka.products.categories

import androidx.lifecycle.viewModelScope
import util.launch

/**
 * Reload callback; each call starts a new load through viewModelScope.
 */
class ReloadClickAdapter constructor(receiver: CategoriesViewModel) : Function0<Unit> {

    override fun invoke() {
        // Reloads the categories in the view model's scope
        launch(
            this.receiver.viewModelScope,
            LoadCategoriesWork(this.receiver, null),
            LoadCategoriesCompletion(this.receiver, null)
        )
    }

    private val receiver: CategoriesViewModel = receiver
}
