/*
 * Adapts MainViewModel.logOut into a plain () -> Unit callback.
 */
package cz.welnorex.portmonka

class LogOutReference(private val viewModel: MainViewModel) : () -> Unit {
    
    override fun invoke() {
        viewModel.logOut()
    }
}
