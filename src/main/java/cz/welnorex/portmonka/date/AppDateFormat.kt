/*
 * Pairs a date-time formatter with a date formatter for each text format the app reads or writes.
 * It converts between that text and ZonedDateTime, LocalDate and java.util.Date, using the
 * device's time zone wherever a value carries none.
 */
package cz.welnorex.portmonka.date

import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Date formats of the app: the backend's ISO-8601 values, the date shown to the user, the
 * If-Modified-Since value of pass web services and the cash-back API's local times.
 */
enum class AppDateFormat(private val dateTime: DateTimeFormatter, private val date: DateTimeFormatter) {
    DEFAULT(DateTimeFormatter.ISO_OFFSET_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE),
    PORTMONKA_API_RESPONSE(DateTimeFormatter.ISO_OFFSET_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE),
    /**
     * Day and month are written without leading zeros. Its date-time formatter has no time or
     * zone, so the zoned and Date parsers throw DateTimeParseException on its text.
     */
    PORTMONKA_DATE_ONLY(DateTimeFormatter.ofPattern("d. M. yyyy"), DateTimeFormatter.ofPattern("d. M. yyyy")),
    PASS_APPLE(DateTimeFormatter.RFC_1123_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE),
    VRATNE_PENIZE_API(DateTimeFormatter.ISO_LOCAL_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE);

    fun formatZonedDateTime(value: ZonedDateTime): String = dateTime.format(value)

    fun parseZonedDateTime(text: String): ZonedDateTime = ZonedDateTime.parse(text, dateTime)

    fun formatLocalDate(value: LocalDate): String = date.format(value)

    fun parseLocalDate(text: String): LocalDate = LocalDate.parse(text, date)

    fun formatDate(value: Date): String =
        dateTime.format(DateTimeUtils.toInstant(value).atZone(ZoneId.systemDefault()))

    fun parseDate(text: String): Date =
        DateTimeUtils.toDate(
            when (val parsed = dateTime.parseBest(text, ZonedDateTime.FROM, LocalDateTime.FROM)) {
                is ZonedDateTime -> parsed.toInstant()
                else -> (parsed as LocalDateTime).atZone(ZoneId.systemDefault()).toInstant()
            }
        )
}
