package cartmodel

/** An event of the device calendar: times in epoch milliseconds, in [timezone]. */
data class CartItemEntity(
    val title: String,
    val dtstart: Long,
    val dtend: Long,
    val location: String?,
    val description: String?,
    val allDay: Boolean,
    val timezone: String,
)
