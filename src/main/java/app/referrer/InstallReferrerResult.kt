/*
 * Holds install referrer data: the store, the referrer string, click and install-begin times,
 * nullable server times, and a click-through flag.
 */
package app.referrer

data class InstallReferrerResult(
  val appStore: String?,
  val installBeginTimestampSeconds: Long,
  val installReferrer: String?,
  val referrerClickTimestampSeconds: Long,
  val installBeginTimestampServerSeconds: Long?,
  val referrerClickTimestampServerSeconds: Long?,
  val isClickThrough: Boolean
)
