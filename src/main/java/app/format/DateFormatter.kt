package app.format

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats and parses dates in one fixed pattern, independent of the device's locale unless one is given.
 */
class DateFormatter private constructor(private val pattern: String, private val locale: Locale = Locale.US) {

    /**
     * A new SimpleDateFormat per call, because SimpleDateFormat is not thread-safe and instances
     * here are shared.
     */
    fun format(date: Date): String = SimpleDateFormat(pattern, locale).format(date)

    /** The date [text] stands for; the epoch when it is missing or not in the pattern. */
    fun parse(text: String?): Date = try {
        // Missing and unparseable text both give Date(0), the same value as a real epoch date.
        text?.let { SimpleDateFormat(pattern, locale).parse(it) } ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }

    companion object {
        /**
         * The pattern has no zone or offset, so text is read in the device's default time zone.
         */
        @JvmField
        val ISO_DATETIME_FORMAT = DateFormatter("yyyy-MM-dd'T'HH:mm:ss")

        @JvmStatic
        fun getInstance(pattern: String) = DateFormatter(pattern)

        @JvmStatic
        fun ofPattern(pattern: String, locale: Locale) = DateFormatter(pattern, locale)

        /** The device locale's date format of [style] (a [DateFormat] style, e.g. [DateFormat.SHORT]). */
        @JvmStatic
        fun ofStyle(style: Int) =
            DateFormatter((DateFormat.getDateInstance(style) as SimpleDateFormat).toPattern(), Locale.getDefault())
    }
}
