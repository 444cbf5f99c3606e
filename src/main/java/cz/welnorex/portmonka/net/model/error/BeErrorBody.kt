package cz.welnorex.portmonka.net.model.error

import y3.p
import y3.s

/**
 * Only the message field is modelled; any other content in an error body is dropped.
 */
@s(generateAdapter = true)
data class BeErrorBody(
    @p(name = "message") val message: String,
)
