package dates

import org.threeten.bp.ZonedDateTime

/**
 * True when this moment lies between [start] and [end], both ends included.
 */
fun ZonedDateTime.isInRange(start: ZonedDateTime, end: ZonedDateTime): Boolean =
    !isBefore(start) && !isAfter(end)
