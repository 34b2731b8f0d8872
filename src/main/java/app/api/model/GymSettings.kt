/*
 * Holds one gym's business settings as parsed from JSON by Gson. Each property is bound to a JSON
 * key by @SerializedName, and most flags are read through StringToBooleanAdapter. Every property
 * is nullable, so a key absent from the response leaves null, and callers must pick their own
 * default. The keys must match the server's JSON exactly, including the spelling "class_lenght":
 * renaming a Kotlin property leaves parsing unchanged, but editing a key breaks the mapping. The
 * class is java.io.Serializable and declares no serialVersionUID, so adding or removing a field
 * changes the computed UID and stops older serialized copies from being read. The
 * serviceCategoriesIds getter does not trim entries, so "3, 7" gives "3" and " 7".
 */
package app.api.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.StringToBooleanAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This model class stores data
 * each Gym has their own settings for their business
 * we keep these things on this object
 */
data class GymSettings(

    @SerializedName("feedback_email")
    val feedbackEmail: String?,

    @SerializedName("service_categories_ids_filter")
    val serviceCategoriesIdsFilterString: String?,

    @SerializedName("mbo_tabs_blacklist")
    val mboTabsDenyListString: String?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("instructor_name")
    val instructorNameAvailable: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("spaces_available")
    val spaceInClassAvailable: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("class_lenght")
    val classDurationAvailable: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_mobile_signup")
    val allowMobileSignUp: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("recurring_reservation")
    val recurringReservations: Boolean?,

    @SerializedName("barcode_type")
    val barcodeType: String?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("android_enabled")
    val androidEnabled: Boolean?,

    @SerializedName("get_services_sort_order")
    val getServicesSortOrder: String?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_workshops")
    val enableWorkshops: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_appointments")
    val enableAppointments: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_classes")
    val enableClasses: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_my_info_appointments")
    val enableMyInfoAppointments: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("group_appointments_programs")
    val groupAppointmentsPrograms: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("sort_appointments_by_date")
    val sortAppointmentsByDate: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_buy_services_tab")
    val enableBuyServicesTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_whatshot_tab")
    val enableWhatsHotTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("force_web_payments")
    val forceWebPayments: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_user_photo")
    val hideUserPhoto: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_id_card")
    val hideIdCard: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_edit_profile")
    val allowEditProfile: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_purchases")
    val hideMyPurchases: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_waitlists")
    val hideMyWaitlists: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_account")
    val hideMyAccount: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_attendance")
    val hideMyAttendance: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_create_account")
    val enableCreateAccount: Boolean?,

    @SerializedName("appointments_description_lines")
    val appointmentsDescriptionLines: Int?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_workshops_in_classes_tab")
    val showWorkshopsInClassesTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_workshops_sign_up")
    val allowWorkshopsSignUp: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("perkville_enabled")
    val perkvilleEnabled: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("send_location_id_on_checkout")
    val sendLocationIdOnCheckout: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_cc_payments")
    val disableCCPayments: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_gps_signin")
    val disableGpsSignIn: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_quick_picker")
    val showQuickPicker: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_map")
    val hideMap: Boolean?,

    @SerializedName("appointments_days_ahead")
    val appointmentsDaysAhead: Int?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_waitlist_confirm_info")
    val hideWaitListConfirmInfo: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_login")
    val hideLogin: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_facebook_login")
    val hideFacebookLogin: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_appointment_signup")
    val allowAppointmentsSignUp: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_classes")
    val disableMboTabsClasses: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_appointments")
    val disableMboTabsAppointments: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_workshops")
    val disableMboTabsWorkshops: Boolean?,

    @SerializedName("classes_days_ahead")
    val classesDaysAhead: Int?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tab_management")
    val disableMboTabsManagement: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_schedule_filter")
    val hideScheduleFilter: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_live_edit")
    val enableLiveEdit: Boolean?,

    @SerializedName("default_screen")
    val defaultScreen: String?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_canceled_classes")
    val hideCanceledClasses: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_class_room_information")
    val hideClassRoomInformation: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_appointment_length")
    val hideAppointmentLength: Boolean?,

    @SerializedName("self_checkin_radius")
    val selfCheckInRadius: Int?,

    @SerializedName("self_checkin_alarm_min")
    val selfCheckInAlarmMin: Int?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_forgot_password")
    val disableForgotPassword: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_membership_profile_info")
    val hideMembershipProfileInfo: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_add_to_calendar")
    val disableAddToCalendar: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_class_type_in_detail")
    val showClassTypeInDetail: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_reviews_tab")
    val disableReviewsTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_family_booking")
    val enableFamilyBooking: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_price")
    val showPrice: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_full_classes")
    val hideFullClasses: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("require_login")
    val requireLogin: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_trial")
    val enableTrial: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_guest_booking")
    val allowGuestBooking: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_waitlist")
    val enableWaitlist: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_cancel")
    val allowCancel: Boolean?

) : Serializable {

    // Computed on each access from the comma-separated filter string, skipping empty entries
    val serviceCategoriesIds: Array<String>?
        get() = serviceCategoriesIdsFilterString?.split(",")?.filter { it.isNotEmpty() }?.toTypedArray()

    // Declares no members here. Because it exists, extension functions written on
    // GymSettings.Companion can be called through the class name, as GymSettings.name(...),
    // without an instance. A companion object is static state, not a field of each instance, so
    // Java serialization does not write it with a GymSettings instance.
    companion object
}
