/*
 * Sends a create-card request to the card API under the country code that the repository fetches.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest

internal suspend fun CardRepositoryImpl.createLoyaltyCardCall(request: CreateLoyaltyCardRequest) = cardApi.createLoyaltyCard(this.fetchCountryCode(), request)
