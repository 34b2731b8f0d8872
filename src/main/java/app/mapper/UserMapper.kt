/*
 * Copies a cached user into a UserEntity, with userId becoming id and zip becoming postalCode;
 * every other field is copied unchanged.
 */
package app.mapper

import app.cache.CachedUser
import app.model.UserEntity

fun CachedUser.toUser(): UserEntity {
    return UserEntity(
        id = userId,
        username = username,
        firstName = firstName,
        lastName = lastName,
        address = address,
        city = city,
        state = state,
        postalCode = zip,
        gender = gender,
        country = country,
        isMarketingOptIn = isMarketingOptIn,
        mobilePhone = mobilePhone,
        profileImageUrl = profileImageUrl,
    )
}
