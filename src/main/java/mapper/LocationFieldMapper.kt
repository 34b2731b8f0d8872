package mapper

import app.model.SortField2

fun SortField2.toLocationField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SortField2.NAME -> "location_name" to visible
    SortField2.STATE -> "state" to visible
    SortField2.COUNTRY -> "country" to visible
    SortField2.CITY -> "city" to visible
}
