package app.mapping

import app.cache.CachedWapLocationInfo
import app.cache.CachedWapLocationSettings
import app.cache.CachedWapSocialLink
import app.cache.PromoGroupEntity
import app.model.FitmetrixInfo
import app.model.PromoGroup2
import app.model.SocialLink
import app.model.SortOption
import app.model.SubscriberSettings
import app.model.WapLocationInfoEntity

fun WapLocationInfoEntity.toProfile() = CachedWapLocationInfo(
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
    fitmetrixButtonLabel = (fitmetrixInfo as? FitmetrixInfo.FmxEnabled)?.buttonLabel ?: "",
    fitmetrixUrlTemplate = (fitmetrixInfo as? FitmetrixInfo.FmxEnabled)?.urlTemplate ?: "",
    settings = settings.toProfile()
)

fun SubscriberSettings.toProfile() = CachedWapLocationSettings(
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
        SortOption.ALPHABETICALLY -> "alphabetically"
        SortOption.PRICE_ASCENDING -> "price_asc"
        SortOption.PRICE_DESCENDING -> "price_desc"
    },
    geoFenceAlarmThresholdMin = geoFenceAlarmThresholdMin,
    geoFenceRadiusMeters = geoFenceRadiusMeters
)

fun PromoGroup2.toItem(gymId: Int) = PromoGroupEntity(
    promoGroupId = groupId,
    promoGroupName = name,
    promoGroupGymId = gymId
)

fun SocialLink.toSocialLink(gymId: Int) = CachedWapSocialLink(
    id = 0,
    gymId = gymId,
    label = label,
    url = url
)
