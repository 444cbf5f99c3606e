/*
 * Uploads one side's image for a card under the current country code; nothing is stored locally.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import upload.UploadDescription

internal suspend fun CardRepositoryImpl.uploadPictureCoroutine(
    cardId: String,
    side: String,
    descriptionBody: UploadDescription
): retrofit2.Response<Unit> {
  return cardApi.uploadLoyaltyCardImage(fetchCountryCode(), cardId, side, descriptionBody.requestBody, descriptionBody.part)
}
