package cz.welnorex.portmonka.cards.content.base

import cz.welnorex.portmonka.data.card.CardDeepLink
import cz.welnorex.portmonka.data.card.LoyaltyProgramWithSeller
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import customization.CustomCardDefaults

/**
 * Loads the loyalty program a new card belongs to. Without one, the card is a custom card with a
 * random icon and colour.
 */
internal suspend fun InitCreateCoroutine(vm: EditCardContentVM, launch: CardContentLaunchType.Create) {
    vm.loadingVisible.value = true
    val program = launch.loyaltyProgramId?.let { findLoyaltyProgram(vm, it) }
    if (program == null) {
        vm.applyRandomCustomDefaults()
    } else {
        applyLoyaltyProgram(vm, program)
        vm.name.value = program.loyaltyProgram.name
        vm.loadingVisible.value = false
    }
    launch.scanResult?.let(vm::onScanResult)
}

/**
 * Fills the form with the stored card; a card without a program shows its custom icon and colour.
 */
internal suspend fun InitEditCoroutine(vm: EditCardContentVM, cardId: Long) {
    vm.editing.value = true
    vm.loadingVisible.value = true
    val card = vm.cardRepository.getCardById(cardId)
    with(card.loyaltyCard) {
        vm.name.value = name
        vm.code.value = code
        vm.codeType.value = codeType.apiKey
        vm.number.value = number
        vm.showNameLabel.value = nameEnabled
        vm.color.value = color
        vm.iconColor.value = iconColor
        vm.iconId.value = iconCode
    }
    vm.loyaltyProgram.value = card.loyaltyProgram
    vm.isCustomCard.value = card.loyaltyProgram == null
    if (card.loyaltyProgram == null) {
        val icon = CustomCardDefaults.icons().firstOrNull { it.iconId.toString() == card.loyaltyCard.iconCode }
        vm.selectedCustomIcon.value = icon
        vm.logo.value = icon?.iconRes?.toString()
        vm.selectedCustomColor.value = CustomCardDefaults.colors().firstOrNull { it.cardColor == card.loyaltyCard.color }
    } else {
        vm.logo.value = card.resolveLogo()
    }
    vm.loadingVisible.value = false
}

/**
 * Fills the form with the card someone shared (name, number, code and its type, program).
 */
internal suspend fun InitDeeplinkCoroutine(vm: EditCardContentVM, deepLink: CardDeepLink) {
    InitCreateCoroutine(vm, CardContentLaunchType.Create(loyaltyProgramId = deepLink.loyaltyProgramId))
    vm.name.value = deepLink.title
    vm.code.value = deepLink.code
    vm.number.value = deepLink.number
    vm.codeType.value = deepLink.codeType
}

/**
 * Sends the new card to the backend; the outcome shows as the created or failed dialog.
 */
internal suspend fun CreateCardCoroutine(vm: EditCardContentVM) {
    vm.loadingVisible.value = true
    val custom = vm.isCustomCard.value
    val result = vm.cardRepository.createLoyaltyCard(
        CreateLoyaltyCardRequest(
            name = vm.name.value,
            number = vm.number.value,
            code = vm.code.value,
            codeType = vm.codeType.value,
            nameEnabled = vm.showNameLabel.value,
            loyaltyProgramId = vm.loyaltyProgram.value?.loyaltyProgram?.id?.toInt(),
            color = vm.color.value.takeIf { custom },
            iconColor = vm.iconColor.value.takeIf { custom },
            iconCode = vm.iconId.value.takeIf { custom },
        )
    )
    vm.loadingVisible.value = false
    if (result.isSuccess()) {
        vm.cardCreated.value = true
    } else {
        vm.cardCreationFail.value = true
    }
}

/**
 * Sends the edited fields of the card; the outcome shows as the updated or failed dialog.
 */
internal suspend fun UpdateCardCoroutine(vm: EditCardContentVM, cardId: Long) {
    vm.loadingVisible.value = true
    val result = vm.cardRepository.updateLoyaltyCard(
        cardId = cardId,
        name = vm.name.value,
        number = vm.number.value,
        code = vm.code.value,
        codeType = vm.codeType.value,
        nameEnabled = vm.showNameLabel.value,
        cardColor = vm.color.value.orEmpty(),
        iconColor = vm.iconColor.value.orEmpty(),
        iconCode = vm.iconId.value.orEmpty(),
    )
    vm.loadingVisible.value = false
    vm.cardUpdateSuccess.value = result.isSuccess()
}

private suspend fun findLoyaltyProgram(vm: EditCardContentVM, id: Long): LoyaltyProgramWithSeller? =
    vm.cardRepository.loadLoyaltyPrograms()?.firstOrNull { it.loyaltyProgram.id == id }

private fun applyLoyaltyProgram(vm: EditCardContentVM, program: LoyaltyProgramWithSeller) {
    vm.loyaltyProgram.value = program
    vm.logo.value = program.seller.logo
    vm.color.value = program.seller.color
    vm.codeType.value = program.loyaltyProgram.codeType.apiKey
}
