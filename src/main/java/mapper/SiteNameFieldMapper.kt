package mapper

import app.model.SortField

fun SortField.toSiteField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SortField.TYPE -> "type" to visible
    SortField.STUDIO_NAME -> "site_name" to visible
}
