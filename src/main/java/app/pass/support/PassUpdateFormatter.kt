/*
 * Turns a pass's last-update time into a label: the exact date and time after two days, whole
 * hours ago after an hour, and just now below that. It first measures the elapsed time to
 * nanosecond precision, then picks a string or plural resource from the result.
 */
package app.pass.support

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit
import android.content.Context
import cz.welnorex.portmonka.passes.R
import org.threeten.bp.DateTimeException
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * Two days as 172800 seconds, the cutoff for showing an absolute date instead of a relative one.
 */
private val TWO_DAYS_DURATION = Duration.ofSeconds(2 * 24 * 60 * 60L)

private val formatPassUpdatedDate: DateTimeFormatter by lazy {
  DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
}

private val formatPassUpdatedTime: DateTimeFormatter by lazy {
  DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
}

fun formatUpdateTime(context: Context, timestamp: ZonedDateTime?): String? {
  if (timestamp == null) return null
  val nowTimestamp = ZonedDateTime.now()

  // Duration from the timestamp until now
  var seconds = timestamp.until(nowTimestamp, ChronoUnit.SECONDS)
  var nanos: Long = 0
  if (timestamp.isSupported(ChronoField.NANO_OF_SECOND) &&
    nowTimestamp.isSupported(ChronoField.NANO_OF_SECOND)
  ) {
    try {
      val timestampNanos = timestamp.getLong(ChronoField.NANO_OF_SECOND)
      val nowNanos = nowTimestamp.getLong(ChronoField.NANO_OF_SECOND)
      nanos = nowNanos - timestampNanos
      // until truncates to whole seconds, so nanos is shifted to share the sign of seconds. For
      // example, 10:00:00.8 to 10:00:05.3 gives 4 s and -0.5e9 ns, which is corrected to 4.5 s.
      if (seconds > 0 && nanos < 0) {
        nanos += 1_000_000_000L
      } else if (seconds < 0 && nanos > 0) {
        nanos -= 1_000_000_000L
      } else if (seconds == 0L && nanos != 0L) {
        seconds = timestamp.until(nowTimestamp.with(ChronoField.NANO_OF_SECOND, timestampNanos), ChronoUnit.SECONDS)
      }
    } catch (ignore: DateTimeException) {
    } catch (ignore: ArithmeticException) {
    }
  }
  val duration = Duration.ofSeconds(seconds, nanos)

  if (duration.compareTo(TWO_DAYS_DURATION) >= 0) {
    val date = timestamp.format(formatPassUpdatedDate)
    val time = timestamp.format(formatPassUpdatedTime)
    return context.getString(R.string.pass_update_date_time_format, date, time)
  } else if (duration.seconds / 3600L >= 1) {
    // Hours are truncated, so 3 h 59 min reads as 3 hours.
    return context.resources.getQuantityString(
      R.plurals.pass_update_hours_ago_format,
      (duration.seconds / 3600L).toInt(),
      duration.seconds / 3600L
    )
  } else if (duration.seconds / 3600L <= 0 && duration.seconds >= 0) {
    return context.getString(R.string.pass_update_just_now)
  }
  // A negative duration, meaning a timestamp in the future, ends here with null.
  return null
}
