/*
 * Converts gym location data between the API model, the local entity and a cached form.
 * toWapLocationEntity and toGym map a Gym to a WapLocationEntity and back. toCachedLocationInfo
 * flattens a WapLocationInfoEntity into one CachedWapLocationInfo: its IDs, its contact details,
 * its optional integration link settings, and its subscriber settings, which the private
 * toCachedSettings converts. Missing API values become 0 or empty strings, so the mapped entity
 * has no nulls in these fields.
 */
package app.mapping

import app.api.model.Gym
import app.cache.CachedWapLocationInfo
import app.cache.CachedWapLocationSettings
import app.model.FitmetrixInfo
import app.model.SortOption
import app.model.SubscriberSettings
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity

object GymMapper {

    /**
     * Numeric fields are converted with toLong, and a null becomes 0. isFavorite always starts
     * false, so a freshly mapped entity is never marked favourite.
     */
    fun Gym.toWapLocationEntity(): WapLocationEntity {
        return WapLocationEntity(
            id = this.id?.toLong() ?: 0,
            locationName = this.studio ?: "",
            country = this.country ?: "",
            city = this.city ?: "",
            state = this.state ?: "",
            siteId = this.studioId?.toLong() ?: 0,
            locationId = this.getLocationId()?.toLong() ?: 0,
            isFavorite = false,

            )
    }


    /**
     * This is not an exact inverse of toWapLocationEntity. locationName fills both name and
     * studio, and IDs become strings, so locationId 42 becomes "42". siteId is narrowed with
     * toInt, which keeps only the low 32 bits: 5000000000 becomes 705032704.
     */
    fun WapLocationEntity.toGym(): Gym {
        return Gym(
            id = this.id.toString(),
            name = this.locationName,
            country = this.country,
            city = this.city,
            state = this.state,
            studio = this.locationName,
            studioId = this.siteId.toInt(),
            locationIdString = this.locationId.toString(),
            isFavorite = this.isFavorite,

            )
    }

    /**
     * Copies every contactInfo field one to one onto the flat cache record, next to id, siteId and
     * locationId.
     */
    fun WapLocationInfoEntity.toCachedLocationInfo(): CachedWapLocationInfo {
        // Only the FmxEnabled variant carries a button label and URL template. For any other
        // fitmetrixInfo the as? cast yields null, and both cached fields become empty strings.
        val fitmetrix = fitmetrixInfo as? FitmetrixInfo.FmxEnabled
        return CachedWapLocationInfo(
            id = id,
            siteId = siteId,
            locationId = locationId,
            name = contactInfo.name,
            address = contactInfo.address,
            address2 = contactInfo.address2,
            comments = contactInfo.comments,
            phone = contactInfo.phone,
            email = contactInfo.email,
            website = contactInfo.website,
            businessHourMonday = contactInfo.businessHourMonday,
            businessHourTuesday = contactInfo.businessHourTuesday,
            businessHourWednesday = contactInfo.businessHourWednesday,
            businessHourThursday = contactInfo.businessHourThursday,
            businessHourFriday = contactInfo.businessHourFriday,
            businessHourSaturday = contactInfo.businessHourSaturday,
            businessHourSunday = contactInfo.businessHourSunday,
            latitude = contactInfo.latitude,
            longitude = contactInfo.longitude,
            fitmetrixButtonLabel = fitmetrix?.buttonLabel ?: "",
            fitmetrixUrlTemplate = fitmetrix?.urlTemplate ?: "",
            settings = settings.toCachedSettings(),
        )
    }

    /**
     * Mostly a field-by-field copy, with enableCcPayments renamed to enableCCPayments. The two
     * list fields are stored as comma-joined strings, so ["a","b"] becomes "a,b" and an empty list
     * becomes "". The sort option is stored as a string key.
     */
    private fun SubscriberSettings.toCachedSettings(): CachedWapLocationSettings {
        return CachedWapLocationSettings(
            appointmentDescriptionLines = appointmentDescriptionLines,
            appointmentsDaysAhead = appointmentsDaysAhead,
            enableAddToCalendar = enableAddToCalendar,
            enableAppointmentBooking = enableAppointmentBooking,
            enableAppointments = enableAppointments,
            enableBookMultiple = enableBookMultiple,
            enableBuy = enableBuy,
            enableCCPayments = enableCcPayments,
            enableClassBooking = enableClassBooking,
            enableClassReviews = enableClassReviews,
            enableClasses = enableClasses,
            enableCreateAccount = enableCreateAccount,
            enableEditProfile = enableEditProfile,
            enableEnrollmentBooking = enableEnrollmentBooking,
            enableEnrollments = enableEnrollments,
            enableGeoFence = enableGeoFence,
            enableMembershipCard = enableMembershipCard,
            enablePerkville = enablePerkville,
            enableSingleDayEnrollments = enableSingleDayEnrollments,
            enableSubscriberTabsAppointments = enableSubscriberTabsAppointments,
            enableSubscriberTabsClasses = enableSubscriberTabsClasses,
            enableSubscriberTabsEnrollments = enableSubscriberTabsEnrollments,
            enableSubscriberTabsManagement = enableSubscriberTabsManagement,
            enableWhatsHot = enableWhatsHot,
            enabled = enabled,
            feedbackEmail = feedbackEmail,
            groupAppointmentPrograms = groupAppointmentPrograms,
            mboTabsDenyList = mboTabsDenyList.joinToString(","),
            serviceCategoriesIdsFilter = serviceCategoriesIdsFilter.joinToString(","),
            showAppointmentLength = showAppointmentLength,
            showBookFilter = showBookFilter,
            showCanceledClasses = showCanceledClasses,
            showClassCapacity = showClassCapacity,
            showClassDuration = showClassDuration,
            showClassRoomInformation = showClassRoomInformation,
            showInstructorName = showInstructorName,
            showMap = showMap,
            showMembershipCardProfileInfo = showMembershipCardProfileInfo,
            showUserPhoto = showUserPhoto,
            sortAppointmentsByDate = sortAppointmentsByDate,
            barcodeType = barcodeType,
            servicesSortOrder = when (serviceSortOrder) {
                // This when has no else branch and is used as a value, so it must cover every
                // SortOption. Adding a value without a branch here stops compilation. These keys
                // are the same strings SortOrderMapper recognises.
                SortOption.ALPHABETICALLY -> "alphabetically"
                SortOption.PRICE_ASCENDING -> "price_asc"
                SortOption.PRICE_DESCENDING -> "price_desc"
            },
            geoFenceAlarmThresholdMin = geoFenceAlarmThresholdMin,
            geoFenceRadiusMeters = geoFenceRadiusMeters,
            isFamilyBookingEnabled = isFamilyBookingEnabled,
            isShowPrice = isShowPrice,
            isHideFull = isHideFull,
            isRequireLogin = isRequireLogin,
            isTrialEnabled = isTrialEnabled,
            isGuestBookingEnabled = isGuestBookingEnabled,
            isWaitlistEnabled = isWaitlistEnabled,
            isCancelEnabled = isCancelEnabled,
            classesDaysAhead = classesDaysAhead,
        )
    }
}
