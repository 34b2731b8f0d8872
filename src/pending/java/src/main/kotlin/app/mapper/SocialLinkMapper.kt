package app.mapper

import app.cache.WapSocialLink
import app.model.SocialLink

fun WapSocialLink.toSocialLink(): SocialLink {
    return SocialLink(
        name = label,
        url = url,
    )
}
