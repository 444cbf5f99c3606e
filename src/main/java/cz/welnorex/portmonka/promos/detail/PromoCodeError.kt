/*
 * Promo-code failures: a generic one, or one carrying a backend message.
 */
package cz.welnorex.portmonka.promos.detail

sealed interface PromoCodeError {

    data object GeneralError : PromoCodeError

    data class BackendError(val message: String) : PromoCodeError

}
