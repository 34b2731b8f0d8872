package app.mapper

import app.api.model.BookingPolicyDto
import app.mapping.toEntity
import app.model.CancellabilityStatus.Cancellable
import app.model.CancellabilityStatus.LateCancellable
import app.model.CancellabilityStatus.NotCancellable
import app.model.ClassVisitDetailsEntity
import app.model.LiveStream.LiveStreamMindbody
import app.model.LiveStream.LiveStreamNone
import app.model.LiveStream.LiveStreamOther
import app.model.WaitlistStatus.NoWaitlist
import app.model.WaitlistStatus.Waitlisted

fun BookingPolicyDto.toConfig(): ClassVisitDetailsEntity {
    return ClassVisitDetailsEntity(
        classId = classId ?: throw IllegalStateException(),
        classInstanceId = classInstanceId ?: throw IllegalStateException(),
        signedIn = signedIn ?: false,
        isSubstituteStaff = substituteStaff ?: false,
        waitlisting = waitlisting?.let { Waitlisted(it.toEntity()) } ?: NoWaitlist,
        totalReviews = totalReviews ?: 0,
        averageReviewRating = averageReviewRating ?: 0f,
        cancellabilityStatus = when(cancellabilityStatus) {
            "LateCancellable" -> LateCancellable
            "NotCancellable" -> NotCancellable
            else -> Cancellable
        },
        liveStream = when {
            isLiveStreamNone -> LiveStreamNone
            isLiveStreamMindbody -> LiveStreamMindbody(liveStreamUrl ?: "")
            isLiveStreamOther -> LiveStreamOther(liveStreamUrl ?: "")
            else -> LiveStreamNone
        }
    )
}
