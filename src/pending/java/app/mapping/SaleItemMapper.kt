package app.mapping

import app.model.SaleItemEntity
import com.weldaza.fma.model.SaleItem
import java.math.BigDecimal

object SaleItemMapper {

    fun SaleItem.toSaleItemRecord(): SaleItemEntity {
        return SaleItemEntity(
            description = this.description ?: "",
            saleDateTime = this.sale.saleDateTime,
            price = BigDecimal.valueOf(this.price.toDouble()),
        )
    }

}
