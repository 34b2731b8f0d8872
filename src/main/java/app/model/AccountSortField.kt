package app.model

enum class AccountSortField {
    NAME,
    TYPE
}
