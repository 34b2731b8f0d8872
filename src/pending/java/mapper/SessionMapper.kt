package mapper

import app.format.DateFormats
import app.model.PassEntity

/**
 * Maps a [PassEntity] domain model to an [app.cache.PassEntity] cache entity.
 *
 * The expire, activation and payment dates are stored as formatted text.
 */
fun PassEntity.toSession(): app.cache.PassEntity = app.cache.PassEntity(
    id = id,
    personId = personId,
    name = name,
    sessionsRemaining = sessionsRemaining,
    sessionsTotal = sessionsTotal,
    isUnlimited = isUnlimited,
    expireDate = DateFormats.dateTime.format(expireDate),
    activatedDate = DateFormats.dateTime.format(activatedDate),
    paymentDate = DateFormats.dateTime.format(paymentDate),
    isActive = isActive,
    locationId = locationId,
    type = type.name,
    locationName = locationName,
    productId = productId,
    programId = programId
)
