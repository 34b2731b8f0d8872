/*
 * Offers a single sale sort key, SALE_DATE, as an enum constant.
 */
package app.model

enum class SaleSortField {
    SALE_DATE
}
