package app.mapping

import app.model.UserEntity
import com.galrelor.domain.User

fun User.toUserModel() = UserEntity(
    userId = id,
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
    phoneNumber = mobilePhone ?: "",
    profileImageUrl = profileImageUrl ?: ""
)

fun UserEntity.toUser(): User {
    return User(
        userId.toInt(),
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
        phoneNumber,
    )
}
