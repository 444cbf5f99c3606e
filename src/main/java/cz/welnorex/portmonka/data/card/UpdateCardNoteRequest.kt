/*
 * Makes the same repository call as UpdateCardNote but takes a non-null note.
 * UpdateCardDetailSuspend runs it as the first note attempt.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult

class UpdateCardNoteRequest(
    private val cardRepository: CardRepositoryImpl,
    private val cardId: Long,
    private val it: String,
) {
    suspend operator fun invoke(): ApiResult<*> = cardRepository.createCardForUser(
        cardId,
        it
    )
}
