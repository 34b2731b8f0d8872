package app.model

enum class SortField {
    TYPE, STUDIO_NAME
}
