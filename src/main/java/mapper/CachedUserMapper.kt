/*
 * Copies a user entity into its cache row field by field; the only renames are id to userId and
 * postalCode to zip, and no values are reshaped.
 */
package mapper

import app.cache.CachedUser
import app.model.UserEntity

fun UserEntity.toCachedUser(): CachedUser = CachedUser(
    userId = id,
    username = username,
    firstName = firstName,
    lastName = lastName,
    address = address,
    city = city,
    state = state,
    zip = postalCode,
    gender = gender,
    country = country,
    isMarketingOptIn = isMarketingOptIn,
    mobilePhone = mobilePhone,
    profileImageUrl = profileImageUrl
)
