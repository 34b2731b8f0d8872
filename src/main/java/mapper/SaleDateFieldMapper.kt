package mapper

import app.model.SaleSortField

fun SaleSortField.toSaleDateField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SaleSortField.SALE_DATE -> "sale_date" to visible
}
