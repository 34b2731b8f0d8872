package app.model

enum class AppointmentSortField {
    ID,
    NAME
}
