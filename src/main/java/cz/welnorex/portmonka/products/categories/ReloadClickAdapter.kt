package cz.welnorex.portmonka.products.categories


/**
 * Reload callback; each call starts a new load through viewModelScope.
 */
class ReloadClickAdapter constructor(receiver: CategoriesViewModel) : Function0<Unit> {

    override fun invoke() {
        // Reloads the categories in the view model's scope
        this.receiver.loadCategories()
    }

    private val receiver: CategoriesViewModel = receiver
}
