/*
 * Room entity storing one named setting per site, keyed by the site_id and name pair. The value is
 * always kept as text, and its ValueType is stored beside it so readers know how to parse it. The
 * secondary constructors choose that type tag from the Kotlin argument type.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.room.converters.DefaultEnumConverter

@Entity(
        tableName = "site_settings",
        primaryKeys = ["site_id", "name"]
)
@TypeConverters(GenericCachedSiteSetting.ValueType.ValueTypeConverter::class)
data class GenericCachedSiteSetting(
        @ColumnInfo(name = "site_id")
        val siteId: String,
        @ColumnInfo(name = "name")
        val name: String,
        @ColumnInfo(name = "type")
        val valueType: ValueType,
        @ColumnInfo(name = "value")
        val value: String
): TimestampedEntity() {
    constructor(siteId: String, name: String, value: Boolean)
    : this(siteId, name, ValueType.BOOLEAN, "$value")

    constructor(siteId: String, name: String, value: String)
    : this(siteId, name, ValueType.STRING, value)

    /**
     * Int and Boolean values are turned into strings through templates, so 42 is stored as "42"
     * tagged INT.
     */
    constructor(siteId: String, name: String, value: Int)
    : this(siteId, name, ValueType.INT, "$value")

    companion object {}

    enum class ValueType {
        STRING,
        BOOLEAN,
        INT;

        class ValueTypeConverter: DefaultEnumConverter<ValueType>(STRING, { name: String -> ValueType.valueOf(name) })
    }
}
