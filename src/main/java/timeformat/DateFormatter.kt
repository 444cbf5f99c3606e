package timeformat

import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats of the dates inside a pass (pass.json): W3C / ISO-8601 date-times with an offset.
 */
object DateFormatter {
    val PARSE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    val expirationFormat: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
}
