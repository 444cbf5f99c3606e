package cz.welnorex.portmonka.net.base

import o7.g_2

/**
 * Both fields start null; status is Int? so no value means null, not 0.
 */
open class BaseResponse <T> {

  @g_2(name = "data")
  private var data: T? = null

  @g_2(name = "status")
  private var status: Int? = null
}
