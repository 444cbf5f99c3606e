package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Wrapper holding one UserPromotion, which has no default and cannot be null.
 */
@s(generateAdapter = true)
data class RequestCodeResponse(
        @p(name = "user_promotion")
        val userPromotion: UserPromotion
)
