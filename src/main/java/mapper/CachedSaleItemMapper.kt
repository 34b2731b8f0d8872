package mapper

import app.cache.CachedSaleItem
import app.model.SaleItemEntity

/**
 * Maps a domain [SaleItemEntity] to a [app.cache.CachedSaleItem] for the cache, tagged with [siteId].
 */
fun SaleItemEntity.toCachedSaleItem(siteId: String): CachedSaleItem = CachedSaleItem(
    description = description,
    saleDate = saleDate.time,
    purchaseAmount = purchaseAmount,
    siteId = siteId
)
