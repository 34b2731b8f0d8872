package cartdata

import app.model.UserCalendarEntity
import cartmodel.CartItemEntity

interface ItemRepository {
    suspend fun fetchItems(): List<UserCalendarEntity>
    suspend fun updateItems(uid: Long, items: List<CartItemEntity>): List<Long>
    suspend fun insertItems(items: List<CartItemEntity>): Int
    suspend fun removeItems(uid: Int, items: List<Long>): List<Long>
}
