/*
 * Identifies an item by a string site ID plus a numeric item ID.
 */
package app.booking.params

class SiteItemParam(
        val siteId: String,
        val itemId: Long
)
