/*
 * Forwards each edited email string unchanged to ProfileViewModel.setEmail, as a (String) -> Unit
 * callback.
 */
package cz.welnorex.portmonka.profile

class EmailChangedAction(private val viewModel: ProfileViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.setEmail(email)
    }
}
