/*
 * Converts the gym info the WAP API returns into the location-info model for a given gym id. The
 * primary id, converted to Long, becomes the site id and the secondary id becomes the location id;
 * contacts and promo groups go through their own mappers. Absent settings throw
 * IllegalStateException, so no entity is built without them. toSubscriberSettings fills in each
 * absent value: numbers become 0, texts become empty, a positive flag becomes false and an
 * inverted hide or disable flag becomes true, so a null hideMap still shows the map. The deny list
 * keeps only the entries that parse as integers: "3, x,7" gives [3, 7].
 */
package mapper

import app.api.model.GymInfo
import app.api.model.GymSettings
import app.mapper.toContactInfo
import app.mapper.toModel
import app.mapper.toSortOption
import app.model.FitmetrixInfo
import app.model.SubscriberSettings
import app.model.WapLocationInfoEntity

/** Maps the info of gym [id], as the WAP API returns it, to the domain model. */
fun GymInfo.toWapLocationInfoEntity(id: Int): WapLocationInfoEntity = WapLocationInfoEntity(
    id = id,
    siteId = getPrimaryId().toLong(),
    locationId = getSecondaryId(),
    contactInfo = contacts.toContactInfo(),
    settings = settings?.toSubscriberSettings() ?: throw IllegalStateException(),
    fitmetrixInfo = liveEdit.let {
        // liveEdit may be null, and each of its two texts falls back to empty. A null liveEdit and
        // one with null fields are therefore handled the same way.
        val label = it?.buttonName.orEmpty()
        val urlTemplate = it?.fitmetrixUrl.orEmpty()
        // FitMetrix is enabled only when both the button label and the URL template are non-empty.
        // If either is missing or empty, the gym gets FmxDisabled; for example, a label with a
        // null URL still disables it.
        if (label.isNotEmpty() && urlTemplate.isNotEmpty()) FitmetrixInfo.FmxEnabled(label, urlTemplate) else FitmetrixInfo.FmxDisabled
    },
    promos = promoGroups.orEmpty().map { it.toModel() }
)

/** The "show"/"enable" settings are the API's flags, with its "hide"/"disable" flags inverted. */
fun GymSettings.toSubscriberSettings(): SubscriberSettings = SubscriberSettings(
    appointmentDescriptionLines = appointmentsDescriptionLines ?: 0,
    appointmentsDaysAhead = appointmentsDaysAhead ?: 0,
    enableAddToCalendar = disableAddToCalendar != true,
    enableAppointmentBooking = allowAppointmentsSignUp == true,
    enableAppointments = enableAppointments == true,
    enableBookMultiple = recurringReservations == true,
    enableBuy = enableBuyServicesTab == true,
    enableCcPayments = disableCCPayments != true,
    enableClassBooking = allowMobileSignUp == true,
    enableClassReviews = disableReviewsTab != true,
    enableClasses = enableClasses == true,
    enableCreateAccount = enableCreateAccount == true,
    enableEditProfile = allowEditProfile == true,
    enableEnrollmentBooking = allowWorkshopsSignUp == true,
    enableEnrollments = enableWorkshops == true,
    enableGeoFence = disableGpsSignIn != true,
    enableMembershipCard = hideIdCard != true,
    enablePerkville = perkvilleEnabled == true,
    enableSingleDayEnrollments = showWorkshopsInClassesTab == true,
    enableSubscriberTabsAppointments = disableMboTabsAppointments != true,
    enableSubscriberTabsClasses = disableMboTabsClasses != true,
    enableSubscriberTabsEnrollments = disableMboTabsWorkshops != true,
    enableSubscriberTabsManagement = disableMboTabsManagement != true,
    enableWhatsHot = enableWhatsHotTab == true,
    enabled = androidEnabled == true,
    feedbackEmail = feedbackEmail.orEmpty(),
    groupAppointmentPrograms = groupAppointmentsPrograms == true,
    mboTabsDenyList = mboTabsDenyListString.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() },
    serviceCategoriesIdsFilter = serviceCategoriesIds?.toList().orEmpty(),
    showAppointmentLength = hideAppointmentLength != true,
    showBookFilter = hideScheduleFilter != true,
    showCanceledClasses = hideCanceledClasses != true,
    showClassCapacity = spaceInClassAvailable == true,
    showClassDuration = classDurationAvailable == true,
    showClassRoomInformation = hideClassRoomInformation != true,
    showInstructorName = instructorNameAvailable == true,
    showMap = hideMap != true,
    showMembershipCardProfileInfo = hideMembershipProfileInfo != true,
    showUserPhoto = hideUserPhoto != true,
    sortAppointmentsByDate = sortAppointmentsByDate == true,
    barcodeType = barcodeType.orEmpty(),
    serviceSortOrder = getServicesSortOrder.orEmpty().toSortOption(),
    geoFenceAlarmThresholdMin = selfCheckInAlarmMin ?: 0,
    geoFenceRadiusMeters = selfCheckInRadius ?: 0,
    isFamilyBookingEnabled = enableFamilyBooking == true,
    isShowPrice = showPrice == true,
    isHideFull = hideFullClasses == true,
    isRequireLogin = requireLogin == true,
    isTrialEnabled = enableTrial == true,
    isGuestBookingEnabled = allowGuestBooking == true,
    isWaitlistEnabled = enableWaitlist == true,
    isCancelEnabled = allowCancel == true,
    classesDaysAhead = classesDaysAhead ?: 0,
)
