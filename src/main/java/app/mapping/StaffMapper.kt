/*
 * Maps a staff response to a StaffEntity and throws IllegalStateException when the id is null.
 * Text fields default to empty, and isAssistant is true only for an explicit true.
 */
package app.mapping

import app.api.model.StaffDto
import app.model.StaffEntity

object StaffMapper {
    fun StaffDto.toStaffEntity(): StaffEntity {
        val id = this.id ?: throw IllegalStateException()
        return StaffEntity(
            id = id,
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            bio = bio.orEmpty(),
            isAssistant = isAssistant == true,
        )
    }
}
