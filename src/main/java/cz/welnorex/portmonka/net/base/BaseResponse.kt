/*
 * Moshi-mapped wrapper holding a response's data payload and integer status.
 */
package cz.welnorex.portmonka.net.base

import com.squareup.moshi.Json

open class BaseResponse <T> {

  @Json(name = "data")
  private var data: T? = null

  @Json(name = "status")
  private var status: Int? = null
}
