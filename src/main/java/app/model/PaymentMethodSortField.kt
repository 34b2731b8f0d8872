/*
 * Two fields by which payment methods can be ordered: type or studio name.
 */
package app.model

enum class PaymentMethodSortField {
    TYPE, STUDIO_NAME
}
