/*
 * Immutable contact record for a place, holding address lines, phone, email, website, seven daily
 * business-hour strings, social links and coordinates. Two records are equal only when all
 * seventeen fields match. hashCode folds in the same fields in declaration order, so equal records
 * hash alike. The internal constructor limits creation to the same module.
 */
package app.model

/**
 * Contact info, business hours and position
 *
 * @property businessHourMonday: Business hours on Monday
 * @property socialLinks: List of social apps links
 */
class WapContactInfo internal constructor(
    val name: String,
    val address: String,
    val address2: String,
    val comments: String,
    val phone: String,
    val email: String,
    val website: String,
    val businessHourMonday: String,
    val businessHourTuesday: String,
    val businessHourWednesday: String,
    val businessHourThursday: String,
    val businessHourFriday: String,
    val businessHourSaturday: String,
    val businessHourSunday: String,
    val socialLinks: List<SocialLink>,
    val latitude: Double,
    val longitude: Double
) {

    override fun equals(other: Any?): Boolean = when (other) {
        is WapContactInfo -> {
            // Strings compare by content, and socialLinks compares element by element in order
            // using each link's equals, so the same links in another order make records unequal.
            name == other.name &&
                    address == other.address &&
                    address2 == other.address2 &&
                    comments == other.comments &&
                    phone == other.phone &&
                    email == other.email &&
                    website == other.website &&
                    businessHourMonday == other.businessHourMonday &&
                    businessHourTuesday == other.businessHourTuesday &&
                    businessHourWednesday == other.businessHourWednesday &&
                    businessHourThursday == other.businessHourThursday &&
                    businessHourFriday == other.businessHourFriday &&
                    businessHourSaturday == other.businessHourSaturday &&
                    businessHourSunday == other.businessHourSunday &&
                    socialLinks == other.socialLinks &&
                    // boxed comparison, so NaN equals NaN
                    latitude.equals(other.latitude) &&
                    longitude.equals(other.longitude)
        }
        else -> false
    }

    override fun hashCode(): Int {
        // Starting from the name hash, each step multiplies by 31 and adds the next field's hash,
        // so swapping two fields' values changes the result.
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + website.hashCode()
        result = 31 * result + businessHourMonday.hashCode()
        result = 31 * result + businessHourTuesday.hashCode()
        result = 31 * result + businessHourWednesday.hashCode()
        result = 31 * result + businessHourThursday.hashCode()
        result = 31 * result + businessHourFriday.hashCode()
        result = 31 * result + businessHourSaturday.hashCode()
        result = 31 * result + businessHourSunday.hashCode()
        // The list hash depends on element order, matching the ordered list comparison in equals.
        result = 31 * result + socialLinks.hashCode()
        // Double.hashCode hashes the bit pattern, so it agrees with the boxed equals: NaN values
        // hash alike, while 0.0 and -0.0 differ in both.
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * Prints every field on one line, including the full socialLinks list.
     */
    override fun toString(): String {
        return "WapContactInfoEntity(name=$name, address=$address, address2=$address2, comments=$comments, phone=$phone, " +
                "email=$email, website=$website, businessHourMonday=$businessHourMonday, businessHourTuesday=$businessHourTuesday, " +
                "businessHourWednesday=$businessHourWednesday, businessHourThursday=$businessHourThursday, " +
                "businessHourFriday=$businessHourFriday, businessHourSaturday=$businessHourSaturday, businessHourSunday=$businessHourSunday, " +
                "socialLinks=$socialLinks, latitude=$latitude, longitude=$longitude)"
    }
}
