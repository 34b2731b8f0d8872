package mapper

import app.format.DateFormatter
import app.model.PassEntity
import com.galrelor.domain.ProgramType

/** Maps a cached pass back to its domain model (the reverse of [toCachedPass]). */
fun app.cache.PassEntity.toPass(): PassEntity = PassEntity(
    id = passId,
    productId = productId,
    name = passName,
    isActive = active,
    expireDate = DateFormatter.ISO_DATETIME_FORMAT.parse(expirationDate),
    activatedDate = DateFormatter.ISO_DATETIME_FORMAT.parse(activatedDate),
    paymentDate = DateFormatter.ISO_DATETIME_FORMAT.parse(paymentDate),
    isUnlimited = unlimited,
    remaining = sessionsRemaining,
    totalCount = totalSessions,
    programId = programId,
    programType = ProgramType.valueOf(programType),
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
)
