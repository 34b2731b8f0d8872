package mapper

import app.model.LocationSortField

fun LocationSortField.toLocationField(visible: Boolean): Pair<String, Boolean> = when (this) {
    LocationSortField.NAME -> "location_name" to visible
    LocationSortField.STATE -> "state" to visible
    LocationSortField.COUNTRY -> "country" to visible
    LocationSortField.CITY -> "city" to visible
}
