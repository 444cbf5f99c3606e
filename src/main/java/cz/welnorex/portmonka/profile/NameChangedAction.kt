/*
 * Callback object that forwards each name edit unchanged to ProfileViewModel.setName.
 */
package cz.welnorex.portmonka.profile

class NameChangedAction(private val viewModel: ProfileViewModel) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.setName(name)
    }
}
