/*
 * Rebuilds domain objects from a past-visit card state so the card can start a review or a
 * rebooking. toReview produces a Review and toBookingRequest produces a VisitEntity. Both build a
 * location from siteId and a staff entry that holds only the image URL. The card's visit type
 * decides the review type, the program type and which schedule item is built.
 */
package app.home.mapper

import app.model.AddressEntity
import app.model.AppointmentDetailsEntity
import app.model.ClassVisitDetailsEntity
import app.model.LiveStream
import app.model.LocationEntity
import app.model.ResponseState
import app.model.ReviewType
import app.model.ScheduleItem
import app.model.CancellabilityStatus
import app.model.StaffRole
import app.model.StaffEntity
import app.model.UserEntity
import app.model.VisitEntity
import app.model.Review
import app.model.WaitlistStatus
import app.model.SessionTiming
import com.weldaza.fma.feature.home.presentation.LastVisitState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.domain.ProgramType
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

// Fields a past visit does not carry are filled with empty placeholder values.
fun LastVisitState.toReview(): Review {
    // A missing review id or rating falls back to 0, and a missing body to "". The visitId field
    // gets the instance id for appointments but the site visit id for classes. createdDate is the
    // moment of the call, not when the review was written.
    return Review(
        id = this.reviewId ?: 0L,
        rating = this.reviewRating ?: 0,
        reviewType = if (this.type == VisitType.APPOINTMENT) ReviewType.APPOINTMENT else ReviewType.CLASS,
        text = this.reviewBody ?: "",
        responseState = ResponseState.ResponseAck,
        createdDate = Date(),
        upVotes = 0,
        downVotes = 0,
        locationInfo = LocationEntity(
            siteId = this.siteId.toInt(),
            0,
            0L,
            "",
            address = AddressEntity("", "", "", "", ""),
            "",
            "",
            timeZone = ZoneId.systemDefault()
        ),
        staffInfo = StaffEntity(
            0L,
            "",
            "",
            imageUrl = this.staffImageUrl ?: "",
            "",
            false
        ),
        userInfo = UserEntity(0L, "", "", "", "", "", "", "", "", "", false, "", ""),
        visitId = if (this.type == VisitType.APPOINTMENT) this.instanceId else this.visitId,
        visitName = this.name
    )
}

// Fields a past visit does not carry are filled with empty placeholder values.
fun LastVisitState.toBookingRequest(): VisitEntity {
    // The program type is derived once and reused both to choose the schedule item branch and as
    // programType in the result.
    val type = if (this.type == VisitType.APPOINTMENT) ProgramType.APPOINTMENT else ProgramType.CLASS

    // The appointment branch puts instanceId into visitDataId, and the class branch puts it into
    // classInstanceId. Both mark the item NotCancellable whatever its real state was.
    val scheduleItemEntity =
        if (type == ProgramType.APPOINTMENT) {
            ScheduleItem.AppointmentItem(
                appointmentDetails = AppointmentDetailsEntity(
                    0,
                    visitDataId = this.instanceId,
                    cancellabilityStatus = CancellabilityStatus.NotCancellable,
                    notes = ""
                )
            )
        } else {
            ScheduleItem.ClassItem(
                classDetails = ClassVisitDetailsEntity(
                    0L,
                    classInstanceId = this.instanceId,
                    true,
                    false,
                    waitlisting = WaitlistStatus.NoWaitlist,
                    0,
                    0.0f,
                    cancellabilityStatus = CancellabilityStatus.NotCancellable,
                    liveStream = LiveStream.LiveStreamNone
                )
            )
        }

    // LastVisitState keeps its date only as formatted text, so no real timing can be rebuilt and
    // LocalDate.MIN stands in. Staff is always NamedStaff, even for a visit with a vacant slot. In
    // that case the image URL is null and becomes "".
    return VisitEntity(
        programType = type,
        name = this.name,
        "",
        siteVisitId = this.visitId,
        dateTime = SessionTiming.DateOnlyTiming(LocalDate.MIN),
        location = LocationEntity(
            siteId = this.siteId.toInt(),
            0,
            0L,
            "",
            address = AddressEntity("", "", "", "", ""),
            "",
            "",
            timeZone = ZoneId.systemDefault()
        ),
        staffState = StaffRole.NamedStaff(
            staff = StaffEntity(
                0L,
                "",
                "",
                imageUrl = this.staffImageUrl ?: "",
                "",
                false
            )
        ),
        false,
        details = scheduleItemEntity,
        ratingState = ReviewResult.ReviewDismissed
    )
}
