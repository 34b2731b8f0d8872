/*
 * Sign checks on BigDecimal that compare by value and ignore scale.
 */
package com.weldaza.fma.core.functional

import java.math.BigDecimal

val BigDecimal.isNegative: Boolean
    get() = this < BigDecimal.ZERO

val BigDecimal.isZero: Boolean
    get() = this.compareTo(BigDecimal.ZERO) == 0
