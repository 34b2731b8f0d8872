package app.mapper

import app.cache.CachedWapSocialLink
import app.model.SocialLink

fun CachedWapSocialLink.toSocialLink(): SocialLink {
    return SocialLink(
        name = label,
        url = url,
    )
}
