package app.room.converters

import androidx.room.TypeConverter

/**
 * Enum converter that falls back to [default] when the name is missing or unknown.
 */
abstract class DefaultEnumConverter<T : Enum<T>>(
    protected open val default: T,
    fromName: (String) -> T?,
) : EnumConverter<T>(fromName) {

    /**
     * A null, unknown or rejected name yields default instead of null or a crash.
     */
    @TypeConverter
    override fun toEnum(s: String?) = try {
        super.toEnum(s) ?: default
    } catch (e: IllegalArgumentException) {
        default
    }
}
