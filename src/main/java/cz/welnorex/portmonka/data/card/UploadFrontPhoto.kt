/*
 * Uploads the front photo through uploadCardImage with side "front". Its nullable path lets
 * UpdateCardDetailSuspend wrap its own field directly as a retry action.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import java.io.File

class UploadFrontPhoto(
    private val cardRepository: CardRepositoryImpl,
    private val idString: String,
    private val photoPathFront: String?,
    private val compressionFunction: (File) -> File,
) {
    suspend operator fun invoke(): ApiResult<*> = cardRepository.uploadCardImage(
        idString,
        photoPathFront,
        "front",
        compressionFunction
    )
}
