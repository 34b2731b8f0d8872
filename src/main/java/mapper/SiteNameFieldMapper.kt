package mapper

import app.model.PaymentMethodSortField

fun PaymentMethodSortField.toSiteField(visible: Boolean): Pair<String, Boolean> = when (this) {
    PaymentMethodSortField.TYPE -> "type" to visible
    PaymentMethodSortField.STUDIO_NAME -> "site_name" to visible
}
