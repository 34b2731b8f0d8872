/*
 * Reduces a sale item to its description, sale date and price. The price passes through a double,
 * so BigDecimal.valueOf(19.99) yields 19.99.
 */
package app.mapping

import app.model.SaleItemEntity
import com.weldaza.fma.model.SaleItem
import java.math.BigDecimal

object SaleItemMapper {

    fun SaleItem.toSaleItemRecord(): SaleItemEntity {
        return SaleItemEntity(
            description = this.description ?: "",
            saleDate = this.sale.saleDateTime,
            purchaseAmount = BigDecimal.valueOf(this.price.toDouble()),
        )
    }

}
