package cz.welnorex.portmonka.promos.detail

/**
 * General carries no details. Backend carries a message string.
 */
sealed interface PromoCodeError {

    data object General : PromoCodeError

    data class Backend(val message: String) : PromoCodeError

}
