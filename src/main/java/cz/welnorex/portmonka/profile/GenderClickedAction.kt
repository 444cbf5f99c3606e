/*
 * Implements (Gender) -> Unit by passing each selected gender straight to
 * ProfileViewModel.setGender.
 */
package cz.welnorex.portmonka.profile

import cz.welnorex.portmonka.data.user.Gender

class GenderClickedAction(private val viewModel: ProfileViewModel) : (Gender) -> Unit {
    override fun invoke(gender: Gender) {
        viewModel.setGender(gender)
    }
}
