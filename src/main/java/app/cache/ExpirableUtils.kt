/*
 * Decides staleness by comparing elapsed milliseconds against each item's duration.
 */
package app.cache

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * An empty collection is never expired; otherwise true if any element is.
 */
fun Collection<Expirable>.containsExpired(): Boolean {
    return isNotEmpty() && map(Expirable::isExpired).fold(false) { accumulated, current ->
        accumulated || current
    }
}

fun Expirable.isExpired(duration: Long = this.duration, timeUnit: TimeUnit = this.timeUnit): Boolean {
    // abs makes a future timestamp count as well, and a gap of exactly the limit is not expired.
    return timeUnit.toMillis(duration) < abs(timestamp - System.currentTimeMillis())
}
