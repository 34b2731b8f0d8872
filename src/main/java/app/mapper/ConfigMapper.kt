package app.mapper

import app.api.model.BookingPolicyDto
import app.mapping.toPair
import app.model.SingletonParcelable.FirstSingleton as Cancellable
import app.model.SingletonParcelable.SecondSingleton as LateCancellable
import app.model.SingletonParcelable.ThirdSingleton as NotCancellable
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
        substituteStaff = substituteStaff ?: false,
        waitlisting = waitlisting?.let { Waitlisted(it.toPair()) } ?: NoWaitlist,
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
