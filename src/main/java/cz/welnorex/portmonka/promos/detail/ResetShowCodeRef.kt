/*
 * Turns hiding the shown code in the view model into a no-argument function value.
 */
package cz.welnorex.portmonka.promos.detail

class ResetShowCodeRef(private val viewModel : PromoDetailVM) : () -> Unit {

    override fun invoke() {
        viewModel.hideCode()
    }
}
