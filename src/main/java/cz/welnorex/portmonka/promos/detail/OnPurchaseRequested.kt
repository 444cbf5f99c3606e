/*
 * Gates payment on login: anonymous users get the anonymous-purchase error flag, and only other
 * users reach the view model's initPayment.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.net.model.login.GrantType

class OnPurchaseRequested(
    private val viewModel: PromoDetailVM
) {
    suspend operator fun invoke() {
        val user = viewModel.userRepository.getUser()
        if (user.grantType == GrantType.ANONYMOUS) {
            viewModel.showAnonPurchaseError.value = true
        } else {
            viewModel.initPayment()
        }
    }
}
