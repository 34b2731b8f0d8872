/*
 * Describes cached data that expires a duration after its timestamp, by default one day.
 */
package app.cache

import java.util.concurrent.TimeUnit

interface Expirable {

    companion object {
        val defaultTimeUnit: TimeUnit = TimeUnit.DAYS
    }

    val timeUnit: TimeUnit
        get() = defaultTimeUnit
    val duration: Long
        get() = 1L
    val timestamp: Long
}
