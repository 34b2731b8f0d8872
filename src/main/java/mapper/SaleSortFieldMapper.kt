/*
 * Sale date is the only sort field, and it orders on the sale_date column.
 */
package mapper

import app.model.SaleSortField

fun SaleSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    SaleSortField.SALE_DATE -> "sale_date" to ascending
}
