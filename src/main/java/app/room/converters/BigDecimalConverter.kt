/*
 * Room converter that stores BigDecimal values as plain decimal text, with null stored as empty
 * text.
 */
package app.room.converters

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Converter between BigDecimal and String.
 */
class BigDecimalConverter {

    @TypeConverter
    fun fromBigDecimal(decimal: BigDecimal?): String {
        return decimal?.toPlainString() ?: ""
    }

    /**
     * Null or unparseable text reads back as zero.
     */
    @TypeConverter
    fun toBigDecimal(s: String?) = s?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
