/*
 * No-argument callback that asks ProfileViewModel for a profile picture choice on each invocation.
 */
package cz.welnorex.portmonka.profile

class PhotoClickedAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestProfilePictureChoice()
    }
}
