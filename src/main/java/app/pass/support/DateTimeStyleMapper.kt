/*
 * Maps each DateTimeStyle value to an integer code: NONE is -1, and FULL through SHORT are 0 to 3.
 */
package app.pass.support

import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle

object DateTimeStyleMapper {

  fun toStyleCode(style: DateTimeStyle): Int = when (style) {
    DateTimeStyle.NONE -> -1
    DateTimeStyle.FULL -> 0
    DateTimeStyle.LONG -> 1
    DateTimeStyle.MEDIUM -> 2
    DateTimeStyle.SHORT -> 3
  }
}
