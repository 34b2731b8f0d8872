/*
 * Converts social links between their cached form and the SocialLink model, in both directions.
 */
package app.mapper

import app.cache.CachedWapSocialLink
import app.model.SocialLink

fun CachedWapSocialLink.toSocialLink(): SocialLink {
    return SocialLink(
        label = label,
        url = url,
    )
}

/**
 * The cache row gets id 0 and the gym id passed in by the caller, because the model holds neither.
 */
fun SocialLink.toSocialLink(gymId: Int): CachedWapSocialLink {
    return CachedWapSocialLink(
        id = 0,
        gymId = gymId,
        label = label,
        url = url,
    )
}
