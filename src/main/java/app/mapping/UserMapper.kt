/*
 * Converts between the domain User and the stored UserEntity. When storing, every null text field
 * becomes an empty string and a null marketing opt-in becomes false.
 */
package app.mapping

import app.model.UserEntity
import com.galrelor.domain.User

fun User.toUserModel() = UserEntity(
    id = id.toLong(),
    username = username ?: "",
    firstName = firstname ?: "",
    lastName = lastname ?: "",
    address = address ?: "",
    city = city ?: "",
    state = state ?: "",
    postalCode = zip ?: "",
    gender = gender ?: "",
    country = country ?: "",
    isMarketingOptIn = isMarketingOptIn ?: false,
    mobilePhone = mobilePhone ?: "",
    profileImageUrl = profileImageUrl ?: ""
)

/**
 * Going back, the id is narrowed with toInt. The constructor slots the entity has no value for
 * receive empty strings or an empty list.
 */
fun UserEntity.toUser(): User {
    return User(
        id.toInt(),
        username,
        "",
        firstName,
        lastName,
        address,
        city,
        state,
        postalCode,
        gender,
        "",
        "",
        country,
        isMarketingOptIn,
        emptyList(),
        mobilePhone,
    )
}
