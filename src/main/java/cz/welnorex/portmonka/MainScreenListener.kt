/*
 * Lets child screens send a pending URL and seller to the host screen.
 */
package cz.welnorex.portmonka

import seller.Seller2

interface MainScreenListener {
    fun setPendingUrl(url: String?)
    fun setPendingAction(action: Seller2?)
}
