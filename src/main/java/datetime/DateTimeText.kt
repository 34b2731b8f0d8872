package datetime

import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date style the app shows dates in. */
fun defaultDateStyle(): FormatStyle = FormatStyle.MEDIUM

fun formatDate(date: LocalDate, style: FormatStyle): String =
    DateTimeFormatter.ofLocalizedDate(style).format(date)

/** The day (date without time) of [dateTime], in [style]. */
fun formatDayOf(dateTime: ZonedDateTime, style: FormatStyle): String =
    formatDate(dateTime.toLocalDate(), style)

fun formatTime(dateTime: ZonedDateTime): String =
    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(dateTime)

/** Parses a local date-time in the zone [timeZoneId] (the device's zone when null); null when either is invalid. */
fun String.parseOrNull(formatter: DateTimeFormatter, timeZoneId: String?): ZonedDateTime? = try {
    LocalDateTime.parse(this, formatter).atZone(timeZoneId?.let { ZoneId.of(it) } ?: ZoneId.systemDefault())
} catch (e: DateTimeException) {
    null
}

fun String.toLocalDate(formatter: DateTimeFormatter): LocalDate? = try {
    LocalDate.parse(this, formatter)
} catch (e: DateTimeException) {
    null
}
