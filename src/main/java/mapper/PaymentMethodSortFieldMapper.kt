package mapper

import app.model.PaymentMethodSortField

/**
 * Names the column for each payment-method sort field; STUDIO_NAME sorts on site_name.
 */
fun PaymentMethodSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    PaymentMethodSortField.TYPE -> "type" to ascending
    PaymentMethodSortField.STUDIO_NAME -> "site_name" to ascending
}
