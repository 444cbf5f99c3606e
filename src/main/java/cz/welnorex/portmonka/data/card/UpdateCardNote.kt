/*
 * Sends a card note through cardRepository.createCardForUser with the card id.
 * UpdateCardDetailSuspend queues it as the note retry.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult

class UpdateCardNote(
    private val cardRepository: CardRepositoryImpl,
    private val cardId: Long,
    private val note: String?,
) {
    suspend operator fun invoke(): ApiResult<*> = cardRepository.createCardForUser(
        cardId,
        note
    )
}
