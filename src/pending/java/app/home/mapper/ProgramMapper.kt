package app.home.mapper

import app.model.AddressEntity
import app.model.AppointmentDetailsEntity
import app.model.ClassVisitDetailsEntity
import app.model.LiveStream
import app.model.LocationEntity
import app.model.ResponseState
import app.model.ReviewType
import app.model.ScheduleItem2
import app.model.SingletonParcelable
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
fun LastVisitState.toProgramModel(): Review {
    return Review(
        id = this.reviewId ?: 0L,
        rating = this.reviewRating ?: 0,
        type = if (this.type == VisitType.APPOINTMENT) ReviewType.APPOINTMENT else ReviewType.CLASS,
        body = this.reviewBody ?: "",
        response = ResponseState.ResponseAck,
        reviewDate = Date(),
        classDate = 0,
        scheduledDate = 0,
        location = LocationEntity(
            id = this.siteId.toInt(),
            0,
            0L,
            "",
            address = AddressEntity("", "", "", "", ""),
            "",
            "",
            timeZone = ZoneId.systemDefault()
        ),
        instructor = StaffEntity(
            0L,
            "",
            "",
            imageUrl = this.staffName ?: "",
            "",
            false
        ),
        client = UserEntity(0L, "", "", "", "", "", "", "", "", "", false, "", ""),
        instanceId = if (this.type == VisitType.APPOINTMENT) this.instanceId else this.visitId,
        className = this.name
    )
}

// Fields a past visit does not carry are filled with empty placeholder values.
fun LastVisitState.toBookingRequest(): VisitEntity {
    val type = if (this.type == VisitType.APPOINTMENT) ProgramType.APPOINTMENT else ProgramType.CLASS

    val scheduleItemEntity =
        if (type == ProgramType.APPOINTMENT) {
            ScheduleItem2.AppointmentItem(
                appointmentDetails = AppointmentDetailsEntity(
                    0,
                    staffId = this.instanceId,
                    duration = SingletonParcelable.ThirdSingleton,
                    purpose = ""
                )
            )
        } else {
            ScheduleItem2.ClassItem(
                classDetails = ClassVisitDetailsEntity(
                    0L,
                    classId = this.instanceId,
                    true,
                    false,
                    waitListStatus = WaitlistStatus.NoWaitlist,
                    0,
                    0.0f,
                    clientCanceledAt = SingletonParcelable.ThirdSingleton,
                    liveStream = LiveStream.LiveStreamNone
                )
            )
        }

    return VisitEntity(
        programType = type,
        title = this.name,
        "",
        visitId = this.visitId,
        timing = SessionTiming.DateOnlyTiming(LocalDate.MIN),
        location = LocationEntity(
            id = this.siteId.toInt(),
            0,
            0L,
            "",
            address = AddressEntity("", "", "", "", ""),
            "",
            "",
            timeZone = ZoneId.systemDefault()
        ),
        staffRole = StaffRole.NamedStaff(
            staff = StaffEntity(
                0L,
                "",
                "",
                imageUrl = this.staffName ?: "",
                "",
                false
            )
        ),
        false,
        scheduleItem = scheduleItemEntity,
        reviewResult = ReviewResult.ReviewDismissed
    )
}
