package cz.welnorex.portmonka.cards.detail

suspend fun CardPagerVM.getStores() {
    val programAlias = cardRepository.getCardById(cardId).loyaltyProgram ?: return
    val program = programAlias.loyaltyProgram ?: return
    // Stores show only when saving the program returns a non-empty result.
    showStores.value = !cardRepository.saveLoyaltyProgram(program).isNullOrEmpty()
}
