/*
 * Maps a membership response to a PassEntity. The caller supplies isActive instead of it being
 * read from the response. Null IDs and counts become 0, null text becomes empty, and isUnlimited
 * defaults to false.
 */
package app.mapping

import app.api.model.MembershipDto
import app.model.PassEntity
import app.format.DateFormatter
import com.galrelor.domain.ProgramType

object MembershipMapper {

    fun MembershipDto.toMembership(isActive: Boolean): PassEntity {
        // The three date strings are passed as received to the shared ISO formatter's parse. The
        // program type string goes through ProgramType.fromString.
        return PassEntity(
            id = this.id ?: 0L,
            productId = this.productId ?: 0L,
            name = this.name ?: "",
            isActive = isActive,

            expireDate = DateFormatter.ISO_DATETIME_FORMAT.parse(
                expirationDate,
            ),
            activatedDate = DateFormatter.ISO_DATETIME_FORMAT.parse(
                activatedDate,
            ),
            paymentDate = DateFormatter.ISO_DATETIME_FORMAT.parse(paymentDate),
            isUnlimited = isUnlimited ?: false,
            remaining = remaining ?: 0,
            totalCount = totalCount ?: 0,
            programId = programId ?: 0,
            programType = ProgramType.fromString(programType),
            siteName = siteName ?: "",
            siteId = siteId ?: 0,
            clientId = clientId ?: 0,

            )

    }
}
