/*
 * Forwards a promo box click to the view model's onPromoBoxClicked as a no-argument callback.
 */
package cz.welnorex.portmonka.products.categories

class OpenWebAdapter constructor(receiver: CategoriesViewModel) : Function0<Unit> {

    override fun invoke() {
        this.receiver.onPromoBoxClicked()
    }

    private val receiver: CategoriesViewModel = receiver
}
