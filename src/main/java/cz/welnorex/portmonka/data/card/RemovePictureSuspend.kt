/*
 * Deletes the image on one side of a card through the card API, using the fetched country code,
 * and returns the raw Retrofit response.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult

suspend fun CardRepositoryImpl.removePictureSuspend(cardId: String, side: String):
    retrofit2.Response<Unit> = cardApi.deleteLoyaltyCardImage(fetchCountryCode(), cardId, side)
