package app.pass.support

import A8.DateTimeFormatter
import A8.FormatStyle
import C8.ChronoField
import C8.ChronoUnit
import android.content.Context
import cz.welnorex.portmonka.passes.R
import org.threeten.bp.DateTimeException
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * Durations from this threshold up show an absolute date instead of hours ago.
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
  var seconds = timestamp.i0(nowTimestamp, ChronoUnit.SECONDS)
  var nanos: Long = 0
  if (timestamp.j(ChronoField.NANO_OF_SECOND) &&
    nowTimestamp.j(ChronoField.NANO_OF_SECOND)
  ) {
    try {
      val timestampNanos = timestamp.f(ChronoField.NANO_OF_SECOND)
      val nowNanos = nowTimestamp.f(ChronoField.NANO_OF_SECOND)
      nanos = nowNanos - timestampNanos
      // Gives the nano part the same sign as the seconds, e.g. 5 s with -300_000_000 ns becomes
      // 700_000_000 ns.
      if (seconds > 0 && nanos < 0) {
        nanos += 1_000_000_000L
      } else if (seconds < 0 && nanos > 0) {
        nanos -= 1_000_000_000L
      } else if (seconds == 0L && nanos != 0L) {
        seconds = timestamp.i0(nowTimestamp.e(timestampNanos, ChronoField.NANO_OF_SECOND), ChronoUnit.SECONDS)
      }
    } catch (ignore: DateTimeException) {
    } catch (ignore: ArithmeticException) {
    }
  }
  val duration = Duration.ofSeconds(seconds, nanos)

  // Two days or older shows the short localized date and time.
  if (duration.compareTo(TWO_DAYS_DURATION) >= 0) {
    val date = timestamp.a0(formatPassUpdatedDate)
    val time = timestamp.a0(formatPassUpdatedTime)
    return context.getString(R.string.pass_update_date_time_format, date, time)
  } else if (duration.seconds / 3600L >= 1) {
    return context.resources.getQuantityString(
      R.plurals.pass_update_hours_ago_format,
      (duration.seconds / 3600L).toInt(),
      duration.seconds / 3600L
    )
  } else if (duration.seconds / 3600L <= 0 && duration.seconds >= 0) {
    return context.getString(R.string.pass_update_just_now)
  }
  return null
}
