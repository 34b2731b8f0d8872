package com.galrelor.syrenix.domain

/** Whether a class takes spot reservations (SyreNix), and with how many spots. */
sealed class ValidationResults {
    data class SyreNix(val spotCount: Int) : ValidationResults()

    object NotSyreNix : ValidationResults()
}
