/*
 * Logs the named analytics event with the loyalty program's name, and does nothing when the
 * program id is null.
 */
package cz.welnorex.portmonka.cards.main

import app.analytics4.AnalyticsEvents

internal suspend fun logCardAction(
  loyaltyId: Long?,
  vm: MainCardsVM,
  eventName: String,
) {
  if (loyaltyId == null) return
  val cardProgram = vm.cardRepository.getLoyaltyProgram(loyaltyId)?.name
  vm.logEventWithDefaults(eventName, AnalyticsEvents.nameBundle(cardProgram))
}
