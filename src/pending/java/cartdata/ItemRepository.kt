package cartdata

import cartmodel.CartItemEntity
import cartmodel.CartItemSummary

interface ItemRepository {
    suspend fun fetchItems(): List<CartItemSummary>
    suspend fun updateItems(uid: Long, items: List<CartItemEntity>): List<Long>
    suspend fun insertItems(items: List<CartItemEntity>): Int
    suspend fun removeItems(uid: Int, items: List<Long>): List<Long>
}
