/*
 * Deletes a card through the view model's repository, showing the loading flag during the call,
 * then raises either the success or the failure flag.
 */
package cz.welnorex.portmonka.cards.main

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun deleteCardCoroutine(
  vm: MainCardsVM,
  loyaltyCardProgramPair: LoyaltyCardProgramPair,
) {
  vm.loadingVisibleFlow.value = true
  val response = vm.cardRepository.deleteCard(loyaltyCardProgramPair.loyaltyCard.id)
  vm.loadingVisibleFlow.value = false
  if (response.isSuccess()) {
    val loyaltyId = loyaltyCardProgramPair.loyaltyProgram?.loyaltyProgram?.id
    // Logging is launched separately, so the success flag does not wait for the loyalty program
    // lookup.
    vm.viewModelScope.launch(Dispatchers.IO) {
      logCardAction(loyaltyId, vm, "cards_delete")
    }
    vm.cardDeletedSuccess.value = true
  } else {
    vm.cardDeletedFail.value = true
  }
}
