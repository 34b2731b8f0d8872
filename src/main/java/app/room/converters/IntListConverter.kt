/*
 * Room converter that stores integer lists as comma-joined text, so [1, 2] becomes "1,2" and empty
 * text reads back as an empty list.
 */
package app.room.converters

import androidx.room.TypeConverter

class IntListConverter {

    @TypeConverter
    fun toIntList(s: String?) = if (s.isNullOrEmpty()) emptyList<Int>() else
        s.split(",").map { it.toInt() }

    @TypeConverter
    fun fromIntList(value: List<Int>) = value.joinToString(",")
}
