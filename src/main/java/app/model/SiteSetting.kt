/*
 * Represents a named per-site setting whose value is a string, a boolean or an integer, with one
 * subclass per value type and a companion factory that builds each. The base class keeps siteId
 * and name for its getters, while every subclass overrides both with its own properties and passes
 * the same values up, so both copies hold the same values. Equality and hashing live in the
 * subclasses and include the value.
 */
package app.model

sealed class SiteSetting(private val baseSiteId: String, private val baseName: String) {

    open val siteId: String
        get() {
            return baseSiteId
        }
    open val name: String
        get() {
            return baseName
        }

    class StringSetting(
        override val siteId: String,
        override val name: String,
        val value: String
    ) : SiteSetting(siteId, name) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            // The is check is per subclass, so a string setting and a boolean setting with the
            // same site and name are never equal.
            if (o !is StringSetting) return false

            if (siteId != o.siteId) return false
            if (name != o.name) return false
            if (value != o.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = siteId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "StringSiteSettingsEntity(siteId=$siteId, name=$name, value=$value)"
        }

    }

    class BooleanSetting(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ) : SiteSetting(siteId, name) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is BooleanSetting) return false

            if (siteId != o.siteId) return false
            if (name != o.name) return false
            if (value != o.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = siteId.hashCode()
            result = 31 * result + name.hashCode()
            // A true value adds 1 and false adds 0, following the usual boolean hash convention.
            result = 31 * result + (if (value) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "BooleanSiteSettingsEntity(siteId=$siteId, name=$name, value=$value)"
        }
    }

    class IntSetting(
        override val siteId: String,
        override val name: String,
        val value: Int
    ) : SiteSetting(siteId, name) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is IntSetting) return false

            if (siteId != o.siteId) return false
            if (name != o.name) return false
            if (value != o.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = siteId.hashCode()
            result = 31 * result + name.hashCode()
            // The integer value is added as is; the sum may overflow and wrap, which is harmless
            // for a hash.
            result = 31 * result + value
            return result
        }

        override fun toString(): String {
            return "IntSiteSettingsEntity(siteId=$siteId, name=$name, value=$value)"
        }
    }

    /**
     * Each factory method returns the concrete subtype, so callers can read value with its real
     * type without casting.
     */
    companion object Factory {

        fun ofBoolean(
            siteId: String,
            name: String,
            value: Boolean
        ): SiteSetting.BooleanSetting {
            return BooleanSetting(siteId, name, value)
        }

        fun ofString(
            siteId: String,
            name: String,
            value: String
        ): SiteSetting.StringSetting {
            return StringSetting(siteId, name, value)
        }

        fun ofInt(
            siteId: String,
            name: String,
            value: Int
        ): SiteSetting.IntSetting {
            return IntSetting(siteId, name, value)
        }

    }

}
