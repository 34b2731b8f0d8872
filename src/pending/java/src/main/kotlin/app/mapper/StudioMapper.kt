package app.mapper

import app.cache.CachedWapLocationInfo
import app.cache.CachedWapSocialLink
import app.model.FitmetrixInfo
import app.model.WapContactInfo

fun CachedWapLocationInfo.toStudio(socialLinks: List<CachedWapSocialLink>): WapContactInfo {
    return WapContactInfo(
        name = name,
        address1 = address,
        address2 = address2,
        customMessageBlock = comments,
        phone = phone,
        email = email,
        website = website,
        monday = monday,
        tuesday = tuesday,
        wednesday = wednesday,
        thursday = thursday,
        friday = friday,
        saturday = saturday,
        sunday = sunday,
        socialLinks = socialLinks.map(CachedWapSocialLink::toSocialLink),
        latitude = latitude,
        longitude = longitude,
    )
}

fun CachedWapLocationInfo.toWebsite(): FitmetrixInfo {
    return if (fitmetrixButtonLabel.isNotEmpty() && fitmetrixUrlTemplate.isNotEmpty()) {
        FitmetrixInfo.FmxEnabled(
            fitmetrixButtonLabel = fitmetrixButtonLabel,
            fitmetrixUrlTemplate = fitmetrixUrlTemplate,
        )
    } else {
        FitmetrixInfo.FmxDisabled
    }
}
