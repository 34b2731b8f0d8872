/*
 * Models one per-site setting, keyed by site id and name, as a sealed hierarchy with one data
 * class per value type: string, int or boolean. The subclass constructors are internal, so code
 * outside the module creates settings through the companion's factory methods.
 */
package com.weldaza.fma.core.data.cache

import app.cache.TimestampedEntity

/**
 * Sealed with a private constructor, so the three nested classes are the only kinds of setting.
 */
sealed class SiteSetting private constructor(
    open val siteId: String,
    open val name: String,
) : TimestampedEntity() {

    companion object {
        fun ofString(
            siteId: String,
            name: String,
            value: String,
        ): StringSiteSetting {
            return StringSiteSetting(siteId, name, value)
        }

        fun ofInt(
            siteId: String,
            name: String,
            value: Int,
        ): IntSiteSetting {
            return IntSiteSetting(siteId, name, value)
        }

        fun ofBoolean(
            siteId: String,
            name: String,
            value: Boolean,
        ): BooleanSiteSetting {
            return BooleanSiteSetting(siteId, name, value)
        }
    }

    /**
     * Overriding siteId and name puts them in the data class's equals, hashCode and copy.
     */
    data class StringSiteSetting internal constructor(
        override val siteId: String,
        override val name: String,
        val value: String,
    ) : SiteSetting(siteId, name)

    data class IntSiteSetting internal constructor(
        override val siteId: String,
        override val name: String,
        val value: Int,
    ) : SiteSetting(siteId, name)

    data class BooleanSiteSetting internal constructor(
        override val siteId: String,
        override val name: String,
        val value: Boolean,
    ) : SiteSetting(siteId, name)
}
