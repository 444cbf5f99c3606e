/*
 * Forwards each clicked banner id unchanged to the view model's promo-banner handler.
 */
package cz.welnorex.portmonka.cards.detail

class BannerClickHandler(
    private val viewModel: CardPagerViewModel
) : (String) -> Unit {

    override fun invoke(bannerId: String) {
        viewModel.onPromoBannerClicked(bannerId)
    }
}
