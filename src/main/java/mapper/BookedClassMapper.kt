/*
 * Returns the very class entity that the booked class wraps.
 */
package mapper

import app.model.ClassEntity
import model.BookedClass

object BookedClassMapper {
    fun map(bookedClass: BookedClass): ClassEntity = bookedClass.bookedClass
}
