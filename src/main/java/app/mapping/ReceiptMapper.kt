package app.mapping

import app.api.model.Staff2
import app.model.StaffEntity

object ReceiptMapper {
    fun Staff2.toReceipt(): StaffEntity {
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
