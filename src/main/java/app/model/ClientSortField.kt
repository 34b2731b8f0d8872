package app.model

enum class ClientSortField {
    ID,
    NAME
}
