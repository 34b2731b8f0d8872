/*
 * Enumerates the four keys that pass lists can be ordered by.
 */
package app.model

enum class PassSortField {

    ID,
    EXPIRATION_DATE,
    PAYMENT_DATE,
    STATUS
}
