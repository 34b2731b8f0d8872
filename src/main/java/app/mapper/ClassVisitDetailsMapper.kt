/*
 * Converts a class visit DTO into a ClassVisitDetailsEntity, filling missing optional fields with
 * defaults and turning strings and flags into model variants; a null class id or instance id
 * throws IllegalStateException.
 */
package app.mapper

import app.api.model.ClassVisitDetailsDto
import app.mapping.toWaitlistEntry
import app.model.CancellabilityStatus.Cancellable
import app.model.CancellabilityStatus.LateCancellable
import app.model.CancellabilityStatus.NotCancellable
import app.model.ClassVisitDetailsEntity
import app.model.LiveStream.LiveStreamMindbody
import app.model.LiveStream.LiveStreamNone
import app.model.LiveStream.LiveStreamOther
import app.model.WaitlistStatus.NoWaitlist
import app.model.WaitlistStatus.Waitlisted

fun ClassVisitDetailsDto.toClassVisitDetails(): ClassVisitDetailsEntity {
    // Cancellability matching is exact and case-sensitive, so null or any other string, such as
    // lower-case "notcancellable", becomes Cancellable.
    return ClassVisitDetailsEntity(
        classId = classId ?: throw IllegalStateException(),
        classInstanceId = classInstanceId ?: throw IllegalStateException(),
        signedIn = signedIn ?: false,
        substituteStaff = substituteStaff ?: false,
        waitlisting = waitlisting?.let { Waitlisted(it.toWaitlistEntry()) } ?: NoWaitlist,
        totalReviews = totalReviews ?: 0,
        averageReviewRating = averageReviewRating ?: 0f,
        cancellabilityStatus = when(cancellabilityStatus) {
            "LateCancellable" -> LateCancellable
            "NotCancellable" -> NotCancellable
            else -> Cancellable
        },
        liveStream = when {
            // Flags are tested in order, so None wins when several are set. A missing URL becomes
            // an empty string.
            isLiveStreamNone -> LiveStreamNone
            isLiveStreamMindbody -> LiveStreamMindbody(liveStreamUrl ?: "")
            isLiveStreamOther -> LiveStreamOther(liveStreamUrl ?: "")
            else -> LiveStreamNone
        }
    )
}
