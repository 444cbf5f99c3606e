package cz.welnorex.portmonka.cards.detail

suspend fun CardPagerViewModel.getStores() {
    val programAlias = cardRepository.getCardById(cardId).loyaltyProgram ?: return
    val program = programAlias.loyaltyProgram ?: return
    // Stores show only when the seller has at least one store.
    _showStores.value = !cardRepository.getStoresBySellerId(program.sellerId).isNullOrEmpty()
}
