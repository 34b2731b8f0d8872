package util

import java.time.YearMonth

object DateUtils {
    /**
     * Whether the month [month] (1-12) of [year], as a card's expiration gives them, is over: a card stays valid
     * through its expiration month.
     */
    @JvmStatic
    fun isSameDate(month: String, year: String): Boolean =
        YearMonth.of(year.toInt(), month.toInt()).isBefore(YearMonth.now())
}
