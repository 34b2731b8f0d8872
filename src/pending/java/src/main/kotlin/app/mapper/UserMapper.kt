package app.mapper

import app.cache.CachedUser
import app.model.UserEntity

fun CachedUser.toUser(): UserEntity {
    return UserEntity(
        id = userId,
        username = username,
        firstName = firstName,
        lastName = lastName,
        address = address1,
        address2 = address2,
        city = city,
        state = state,
        postalCode = postalCode,
        country = country,
        isMarketingOptIn = isMarketingOptIn,
        phone = mobilePhone,
        profileImageUrl = profileImageUrl,
    )
}
