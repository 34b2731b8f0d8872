/*
 * Names the report column each location sort field orders by, keeping the caller's ascending flag
 * unchanged.
 */
package mapper

import app.model.LocationSortField

fun LocationSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    LocationSortField.NAME -> "location_name" to ascending
    LocationSortField.STATE -> "state" to ascending
    LocationSortField.COUNTRY -> "country" to ascending
    LocationSortField.CITY -> "city" to ascending
}
