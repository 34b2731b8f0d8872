/*
 * Builds contact details and the Fitmetrix button state from cached location info. Social links
 * are passed in separately and mapped to the model.
 */
package app.mapper

import app.cache.CachedWapLocationInfo
import app.cache.CachedWapSocialLink
import app.model.FitmetrixInfo
import app.model.WapContactInfo

/**
 * Social links are mapped with CachedWapSocialLink.toSocialLink, which keeps only the label and
 * URL and drops the row id and gym id.
 */
fun CachedWapLocationInfo.toContactInfo(socialLinks: List<CachedWapSocialLink>): WapContactInfo {
    return WapContactInfo(
        name = name,
        address = address,
        address2 = address2,
        comments = comments,
        phone = phone,
        email = email,
        website = website,
        businessHourMonday = businessHourMonday,
        businessHourTuesday = businessHourTuesday,
        businessHourWednesday = businessHourWednesday,
        businessHourThursday = businessHourThursday,
        businessHourFriday = businessHourFriday,
        businessHourSaturday = businessHourSaturday,
        businessHourSunday = businessHourSunday,
        socialLinks = socialLinks.map(CachedWapSocialLink::toSocialLink),
        latitude = latitude,
        longitude = longitude,
    )
}

fun CachedWapLocationInfo.toFitmetrixInfo(): FitmetrixInfo {
    // Both the label and the URL template must be non-empty to enable the button. For example,
    // label "Book" with an empty template gives FmxDisabled.
    return if (fitmetrixButtonLabel.isNotEmpty() && fitmetrixUrlTemplate.isNotEmpty()) {
        FitmetrixInfo.FmxEnabled(
            buttonLabel = fitmetrixButtonLabel,
            urlTemplate = fitmetrixUrlTemplate,
        )
    } else {
        FitmetrixInfo.FmxDisabled
    }
}
