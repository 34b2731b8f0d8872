/*
 * Converts the API Contacts wrapper to WapContactInfo and back, and ExtraLink to SocialLink.
 * Reading flattens the nested gymIds object and replaces each missing value with an empty string,
 * 0.0 or an empty list. Writing nests the fields again and adds the given id and siteId as
 * strings.
 */
package app.mapper

import app.api.model.Contacts
import app.api.model.ExtraLink
import app.api.model.GymIds
import app.model.SocialLink
import app.model.WapContactInfo

/**
 * Accepts a null receiver. Null Contacts or null gymIds gives all blank strings and coordinates
 * 0.0, 0.0, which cannot be told apart from real empty data.
 */
fun Contacts?.toContactInfo(): WapContactInfo {
    val gymIds = this?.gymIds
    return WapContactInfo(
        name = gymIds?.name ?: "",
        address = gymIds?.address ?: "",
        address2 = gymIds?.address2 ?: "",
        comments = gymIds?.comments ?: "",
        phone = gymIds?.phone ?: "",
        email = gymIds?.email ?: "",
        website = gymIds?.website ?: "",
        businessHourMonday = gymIds?.businessHourMonday ?: "",
        businessHourTuesday = gymIds?.businessHourTuesday ?: "",
        businessHourWednesday = gymIds?.businessHourWednesday ?: "",
        businessHourThursday = gymIds?.businessHourThursday ?: "",
        businessHourFriday = gymIds?.businessHourFriday ?: "",
        businessHourSaturday = gymIds?.businessHourSaturday ?: "",
        businessHourSunday = gymIds?.businessHourSunday ?: "",
        latitude = gymIds?.latitude ?: 0.0,
        longitude = gymIds?.longitude ?: 0.0,
        socialLinks = gymIds?.socialLinks?.map { it.toSocialLink() } ?: emptyList()
    )
}

/**
 * Blank strings are written back as empty strings, not null. For example, id 42 and siteId 7
 * become dataSourceId "42" and siteId "7".
 */
fun WapContactInfo.toContacts(id: Long, siteId: Int): Contacts {
    return Contacts(
        gymIds = GymIds(
            name = name,
            address = address,
            address2 = address2,
            comments = comments,
            latitude = latitude,
            longitude = longitude,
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
            socialLinks = socialLinks.map { ExtraLink(it.url, it.label) },
            dataSourceId = id.toString(),
            siteId = siteId.toString(),
        )
    )
}

/**
 * A null label or url becomes an empty string.
 */
fun ExtraLink.toSocialLink(): SocialLink {
    return SocialLink(
        label = label ?: "",
        url = url ?: "",
    )
}
