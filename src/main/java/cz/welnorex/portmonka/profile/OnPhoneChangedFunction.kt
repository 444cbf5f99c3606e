/*
 * Adapts ProfileViewModel to a one-string callback that passes each received phone value unchanged
 * to setPhone.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onPhoneChanged].
 */
class OnPhoneChangedFunction(
    private val viewModel: ProfileViewModel
) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.setPhone(phone)
    }
}
