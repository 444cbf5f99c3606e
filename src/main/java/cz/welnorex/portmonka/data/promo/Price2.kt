/*
 * Holds a price amount with its currency code and display sign.
 */
package cz.welnorex.portmonka.data.promo

class Price2(
    val amount: Double,
    val currency: String,
    val currencySign: String,
) {
    companion object
}
