package util

import java.text.DateFormat
import java.util.Date

/** Formats the dates that the review screens show, in the device's locale (e.g. "Dec 10, 2026"). */
object ReviewDateFormatter {
    /**
     * Gets a new DateFormat on each call, so it uses the locale current at that moment and shares
     * no formatter between threads.
     */
    fun format(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
