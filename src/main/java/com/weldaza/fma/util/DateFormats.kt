/*
 * Holds static date and time helpers: fixed US-pattern formatters for storage-style strings,
 * locale-aware day names, a short time format, and a short date-time formatter widened to
 * four-digit years.
 */
package com.weldaza.fma.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormats {
    /**
     * Default locales whose short time format is taken from another locale instead; any other
     * locale uses its own format.
     */
    private val localeOverrides = mapOf(
            Locale.CANADA_FRENCH to Locale.FRENCH,
            Locale.CHINA to Locale.UK,
            Locale.CHINESE to Locale.UK,
            Locale.SIMPLIFIED_CHINESE to Locale.UK,
            Locale.KOREA to Locale.UK,
            Locale.KOREAN to Locale.UK
    )

    /**
     * Date format in yyyy-MM-dd, independent of the locale
     */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @JvmStatic
    fun getDayNameFull(dayOfWeek: Int): String {
        val calendar = Calendar.getInstance()
        // Month 7 is August because Calendar months start at zero, so dayOfWeek 0 gives Saturday,
        // 1 Sunday and 2 Monday (the 8th).
        val value = calendar.apply {
            set(2011, 7, 6, 0, 0, 0) // Saturday
            add(Calendar.DATE, dayOfWeek)
        }
        // %tA prints the full weekday name in the default locale; %ta below prints the abbreviated
        // one.
        return String.format("%tA", value)
    }

    @JvmStatic
    fun getDayNameShort(dayOfWeek: Int): String {
        val calendar = Calendar.getInstance()
        val value = calendar.apply {
            set(2011, 7, 6, 0, 0, 0) // Saturday
            add(Calendar.DATE, dayOfWeek)
        }
        return String.format("%ta", value)
    }

    /**
     * Generate time format for the current locale
     */
    @JvmStatic
    fun getTimeFormat(): DateFormat =
            localeOverrides[Locale.getDefault()]?.let {
                // For example, a Canadian French default gets the French short time format.
                DateFormat.getTimeInstance(DateFormat.SHORT, it)
            } ?: DateFormat.getTimeInstance(DateFormat.SHORT)

    @JvmStatic
    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)

    /**
     * Generate short date time format for the specified locale
     */
    @JvmStatic
    fun getShortDateTimeFormatter(locale: Locale): DateTimeFormatter {
        val shortPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale)
        // The \b bounds match only a standalone "yy", so "M/d/yy, h:mm a" becomes "M/d/yyyy, h:mm
        // a" and an existing "yyyy" is left as it is.
        return DateTimeFormatter.ofPattern(shortPattern.replace("\\byy\\b".toRegex(), "yyyy"), locale)
    }
}
