package mapper

import app.cache.CachedUser
import app.model.UserEntity

fun UserEntity.toContact(): CachedUser = CachedUser(
    userId = userId,
    username = username,
    firstName = firstName,
    lastName = lastName,
    address1 = address1,
    city = city,
    countryAbbr = countryAbbr,
    stateAbbr = stateAbbr,
    postalCode = postalCode,
    email = email,
    isFemale = isFemale,
    isEmailOptIn = isEmailOptIn,
    profileImageUrl = profileImageUrl
)
