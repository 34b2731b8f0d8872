/*
 * Checks when cached rows count as expired, both under the default window and with an explicit
 * duration and time unit, then checks containsExpired on lists and the country entity's own
 * window. It also round-trips the Room converters for BigDecimal, the site-setting value type and
 * integer lists, including their fallbacks for null and unknown input.
 */
package app.model

import app.cache.CountryEntity
import app.cache.Expirable
import app.cache.GenericCachedSiteSetting
import app.cache.containsExpired
import app.cache.isExpired
import app.room.converters.BigDecimalConverter
import app.room.converters.IntListConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** Cache expiry rules and the Room converters of the cached rows. */
class CacheRulesTest {

    /**
     * The extra second makes the item's age strictly greater than the whole number of days, so
     * time passing during the test cannot move it back across the boundary.
     */
    private fun aged(days: Long) = object : Expirable {
        override val timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 1000
    }

    /**
     * The timestamp is set after construction, which means the entity's timestamp field is
     * mutable.
     */
    private fun country(ageDays: Long) = CountryEntity(1, "Singapore", "SG", "65").apply {
        timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays)
    }

    @Test
    fun expiryRulesDecide() {
        assertFalse(aged(0).isExpired())
        // The default window lies between these two ages: one second old is fresh, while a day and
        // a second old is expired.
        assertTrue(aged(1).isExpired())
        assertFalse(aged(1).isExpired(duration = 2))
        // A 10 ms window makes even the one-second-old item expired.
        assertTrue(aged(0).isExpired(duration = 10, timeUnit = TimeUnit.MILLISECONDS))

        // An empty list never contains an expired item.
        assertFalse(emptyList<Expirable>().containsExpired())
        assertFalse(listOf(aged(0), aged(0)).containsExpired())
        // A single expired element is enough for the list to count as containing one.
        assertTrue(listOf(aged(0), aged(3)).containsExpired())

        // The country entity has its own window, somewhere between 29 and 31 days.
        assertFalse(country(29).isExpired())
        assertTrue(country(31).isExpired())
    }

    @Test
    fun roomConvertersRoundTrip() {
        val decimals = BigDecimalConverter()
        assertEquals(BigDecimal("12.50"), decimals.toBigDecimal(decimals.fromBigDecimal(BigDecimal("12.50"))))
        // A null BigDecimal does not come back as null: it reads back as BigDecimal.ZERO.
        assertEquals(BigDecimal.ZERO, decimals.toBigDecimal(decimals.fromBigDecimal(null)))

        val types = GenericCachedSiteSetting.ValueType.ValueTypeConverter()
        assertEquals(GenericCachedSiteSetting.ValueType.INT, types.toEnum(types.fromEnum(GenericCachedSiteSetting.ValueType.INT)))
        // Both an unknown name and null fall back to STRING instead of throwing.
        assertEquals(GenericCachedSiteSetting.ValueType.STRING, types.toEnum("NOT_A_TYPE"))
        assertEquals(GenericCachedSiteSetting.ValueType.STRING, types.toEnum(null))
        // A Boolean setting is stored as the text "true".
        assertEquals("true", GenericCachedSiteSetting("s", "n", true).value)

        val ints = IntListConverter()
        // Element order survives the round trip, and the next line shows an empty list survives
        // too.
        assertEquals(listOf(3, 1, 2), ints.toIntList(ints.fromIntList(listOf(3, 1, 2))))
        assertEquals(emptyList<Int>(), ints.toIntList(ints.fromIntList(emptyList())))
    }
}
