/*
 * When a program id is given, looks up its loyalty program and logs cards_scan_used with the
 * program's name, which may be null if the lookup finds nothing.
 */
package cz.welnorex.portmonka.cards.add

import app.analytics4.AnalyticsEvents

class LogCardScanEventCoroutine(
    private val loyaltyProgram: Long?,
    private val viewModel: AddNewCardViewModel
) {

    suspend operator fun invoke() {
        loyaltyProgram?.let {
            val loyaltyProgramEntity =
                viewModel.cardRepository.getLoyaltyProgram(loyaltyProgram)
            viewModel.logEvent("cards_scan_used", AnalyticsEvents.nameBundle(loyaltyProgramEntity?.name))
        }
    }

}
