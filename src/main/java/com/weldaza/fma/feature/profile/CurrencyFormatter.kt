package com.weldaza.fma.feature.profile

import java.math.BigDecimal
import java.text.NumberFormat

/** Formats a balance or a price as an amount of the device locale's currency. */
object CurrencyFormatter {
    /**
     * Currency, symbol and rounding follow the device's default locale at each call.
     */
    fun format(amount: BigDecimal): String = NumberFormat.getCurrencyInstance().format(amount)
}
