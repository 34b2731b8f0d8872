package model

import app.model.ClassEntity

/** A class the member has just booked, as the booking-confirmed dialog shows it. */
class BookedClass(val bookedClass: ClassEntity) {
    fun title(): String = bookedClass.name
}
