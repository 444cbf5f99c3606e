/*
 * Holds a login reply: a nullable user id plus nullable approved, waiting and withdrawn integers.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

@Keep
data class LoginWithInfoResponse(
  val userId: Int?,
  val approved: Int?,
  val waiting: Int?,
  val withdrawn: Int?
)
