package mapper

import app.format.DateFormatter
import app.model.PassEntity

/**
 * Maps a [PassEntity] domain model to an [app.cache.PassEntity] cache entity.
 *
 * The expire, activation and payment dates are stored as formatted text.
 */
fun PassEntity.toCachedPass(): app.cache.PassEntity = app.cache.PassEntity(
    passId = id,
    clientId = clientId,
    passName = name,
    sessionsRemaining = remaining,
    totalSessions = totalCount,
    unlimited = isUnlimited,
    expirationDate = DateFormatter.ISO_DATETIME_FORMAT.format(expireDate),
    activatedDate = DateFormatter.ISO_DATETIME_FORMAT.format(activatedDate),
    paymentDate = DateFormatter.ISO_DATETIME_FORMAT.format(paymentDate),
    active = isActive,
    siteId = siteId,
    programType = programType.name,
    siteName = siteName,
    productId = productId,
    programId = programId
)
