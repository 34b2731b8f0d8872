package app.booking

/** What the chosen gym and its site allow and show on a class: booking, prices, waitlist, cancelling, Fitmetrix. */
data class ClassSettings(
    val isSiteBookingEnabled: Boolean,
    val isShowFamilyBookingEnabled: Boolean,
    val isShowPrice: Boolean,
    val isDisplayDuration: Boolean,
    val isHideFull: Boolean,
    val isRequireLogin: Boolean,
    val isTrialEnabled: Boolean,
    val isGuestBookingEnabled: Boolean,
    val isWaitlistEnabled: Boolean,
    val isCancelEnabled: Boolean,
    val bookingWindowDays: Int,
    val fitmetrix: Fitmetrix,
)
