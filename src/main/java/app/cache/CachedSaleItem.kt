/*
 * A purchase-history row cached in Room; BigDecimalConverter stores the amount, and the id is
 * generated on insert.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.room.converters.BigDecimalConverter
import java.math.BigDecimal

@Entity(tableName = "purchase_history")
@TypeConverters(BigDecimalConverter::class)
data class CachedSaleItem(
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "sale_date") val saleDate: Long,
    @ColumnInfo(name = "purchase_amount") val purchaseAmount: BigDecimal?,
    @ColumnInfo(name = "site_id") val siteId: String?,
) : TimestampedEntity() {
    /**
     * Null until Room inserts the row and assigns an id; declared in the body, it takes no part in
     * equals or hashCode.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var saleItemId: Int? = null
}
