/*
 * Builds the SubscriberSettings model from cached per-location settings and parses a stored
 * sort-order string into a SortOption. Most fields are copied one to one. The two list fields are
 * kept in the cache as comma-separated strings and are parsed into lists here.
 */
package app.mapper

import app.cache.CachedWapLocationSettings
import app.model.SortOption
import app.model.SubscriberSettings

/**
 * Only mboTabsDenyList, serviceCategoriesIdsFilter and servicesSortOrder are transformed, and
 * enableCCPayments is renamed to enableCcPayments; every other field is a direct copy.
 */
fun CachedWapLocationSettings.toSubscriberSettings(): SubscriberSettings {
    // mboTabsDenyList parsing: any piece that is not an Int becomes 0, and all zeros are then
    // dropped, so a literal 0 is removed as well. For example, "3,x,,0,5" gives [3, 5], and ""
    // gives an empty list. serviceCategoriesIdsFilter keeps pieces as strings and drops only empty
    // ones, without trimming, so "4, 7" gives ["4", " 7"].
    return SubscriberSettings(
        appointmentDescriptionLines = appointmentDescriptionLines,
        appointmentsDaysAhead = appointmentsDaysAhead,
        enableAddToCalendar = enableAddToCalendar,
        enableAppointmentBooking = enableAppointmentBooking,
        enableAppointments = enableAppointments,
        enableBookMultiple = enableBookMultiple,
        enableBuy = enableBuy,
        enableCcPayments = enableCCPayments,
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
        mboTabsDenyList = mboTabsDenyList.split(",")
            .map { runCatching { it.toInt() }.getOrNull() ?: 0 }.filterNot { it == 0 },
        serviceCategoriesIdsFilter = serviceCategoriesIdsFilter.split(",")
            .filterNot { it.isEmpty() },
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
        serviceSortOrder = servicesSortOrder.toSortOption(),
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

/**
 * Matching is exact and case-sensitive. Only "alphabetically" and "price_desc" are recognised, and
 * any other string falls back to PRICE_ASCENDING, e.g. "Price_Desc" or "".
 */
fun String.toSortOption(): SortOption {
    return when (this) {
        "alphabetically" -> SortOption.ALPHABETICALLY
        "price_desc" -> SortOption.PRICE_DESCENDING
        else -> SortOption.PRICE_ASCENDING
    }
}
