/*
 * Holds, for each pass image kind, the candidate file names, ordered from the @3x variant down to
 * the plain name.
 */
package app.pass.support

object PassImageNames {

  val logo = listOf(
    "logo@3x.png",
    "logo@2x.png",
    "logo.png"
  )
  val icon = listOf(
    "icon@3x.png",
    "icon@2x.png",
    "icon.png"
  )
  val thumbnail = listOf(
    "thumbnail@3x.png",
    "thumbnail@2x.png",
    "thumbnail.png"
  )
  val background = listOf(
    "background@3x.png",
    "background@2x.png",
    "background.png"
  )
  val strip = listOf(
    "strip@3x.png",
    "strip@2x.png",
    "strip.png"
  )

}
