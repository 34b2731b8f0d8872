/*
 * Builds an Address from an identity token payload, turning a null payload or any null field into
 * an empty string.
 */
package app.mapping

import app.api.model.IdentityJwtPayload
import app.model.Address

object AddressMapper {

    fun IdentityJwtPayload?.toAddress(): Address {
        return Address(
            email = this?.email ?: "",
            firstName = this?.firstName ?: "",
            lastName = this?.lastName ?: "",
        )
    }

}
