package app.room.converters

import androidx.room.TypeConverter

/**
 * The base class for converters between an Enum and a String.
 */
abstract class EnumConverter<T : Enum<T>>(
    private val fromName: (String) -> T?,
) {

    /**
     * The constant's name is stored, so renaming a constant orphans rows already saved.
     */
    @TypeConverter
    open fun fromEnum(value: @UnsafeVariance T): String {
        return value.name
    }

    /**
     * A null column stays null; an unknown name gives whatever fromName returns.
     */
    @TypeConverter
    open fun toEnum(s: String?) = s?.let(fromName)
}
