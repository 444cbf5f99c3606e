/*
 * Gates code activation on login: an anonymous user gets the anonymous-purchase error flag, while
 * any other user only sets promoCodeRequested.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.net.model.login.GrantType

class OnCodeActivationRequested(
    private val viewModel: PromoDetailVM
) {
    suspend operator fun invoke() {
        val user = viewModel.userRepository.getUser()
        if (user.grantType == GrantType.ANONYMOUS) {
            viewModel.showAnonPurchaseError.value = true
        } else {
            viewModel.promoCodeRequested.value = true
        }
    }
}
