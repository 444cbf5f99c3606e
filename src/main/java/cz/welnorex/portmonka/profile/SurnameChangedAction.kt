/*
 * Callback object that forwards each surname edit unchanged to ProfileViewModel.setSurname.
 */
package cz.welnorex.portmonka.profile

class SurnameChangedAction(private val viewModel: ProfileViewModel) : (String) -> Unit {
    override fun invoke(surname: String) {
        viewModel.setSurname(surname)
    }
}
