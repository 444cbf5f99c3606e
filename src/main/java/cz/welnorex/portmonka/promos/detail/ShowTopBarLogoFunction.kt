/*
 * Adapter that hands a possibly null seller to the host activity's setPendingAction, and does
 * nothing if that activity is null or not a MainScreenListener.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.MainScreenListener
import seller.Seller2 as Seller

internal class ShowTopBarLogoFunction(private val receiver: PromoDetailFragment) :
    Function1<Seller?, Unit> {
    override operator fun invoke(seller: Seller?) {
        (receiver.activity as? MainScreenListener)?.setPendingAction(seller)
    }
}
