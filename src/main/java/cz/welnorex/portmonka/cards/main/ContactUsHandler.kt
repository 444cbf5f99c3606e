/*
 * Runs ContactIdLoadCoroutine in the view model's scope on each call, so the work is cancelled
 * when the view model is cleared.
 */
package cz.welnorex.portmonka.cards.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContactUsHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = ContactIdLoadCoroutine(viewModel))
    }
}
