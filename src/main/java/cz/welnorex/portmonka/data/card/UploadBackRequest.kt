/*
 * Uploads the back photo from a non-null path through uploadCardImage with side "back", passing
 * the compression function along. It is the first back attempt.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import java.io.File

class UploadBackRequest(
    private val cardRepository: CardRepositoryImpl,
    private val idString: String,
    private val path: String,
    private val compressionFunction: (File) -> File,
) {
    suspend operator fun invoke(): ApiResult<*> = cardRepository.uploadCardImage(
        idString,
        path,
        "back",
        compressionFunction
    )
}
