/*
 * Parcelable status that is either no waitlist or a wrapped WaitlistEntry, with Parcelize
 * generating the parcel code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents waitlisting status
 */
@Parcelize
sealed class WaitlistStatus : Parcelable {

    @Parcelize
    object NoWaitlist : WaitlistStatus()

    @Parcelize
    data class Waitlisted(val entity: WaitlistEntry) : WaitlistStatus()
}
