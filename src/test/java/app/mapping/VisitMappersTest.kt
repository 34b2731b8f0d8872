/*
 * Checks that API visits become VisitEntity values with their timing, staff state and class or
 * appointment details, that staff survive a cache round trip, and that review ratings map with
 * their response state, vote relation and review type. Every visit shares one location fixture
 * whose time-zone id sets the zone of its timings. This is plain JUnit without Robolectric, and a
 * visit that lacks the data needed to classify it is expected to throw.
 */
package app.mapping

import app.api.model.*
import app.api.model.Location
import app.cache.CachedStaff
import app.mapper.*
import app.mapping.ProgramTypeMapper.toReviewType
import app.model.*
import com.galrelor.domain.*
import mapper.toCachedStaff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.*
import java.util.Date

/** Visits and schedule (sessions, staff, waitlist, class and appointment details) and reviews. */
class VisitMappersTest {

    /**
     * Only the time-zone id and master location id of this fixture are asserted, and the zone is
     * what makes the expected ZonedDateTime values below line up.
     */
    private val location = Location(siteId = 1, siteLocationId = 2, masterLocationId = 3, siteName = "Ohm", timeZoneId = "Asia/Singapore")

    @Test
    fun visitsMapWithTheirTimingStaffAndDetails() {
        val zone = ZoneId.of("Asia/Singapore")
        // A class visit with a date plus start and end times, so its timing must become a range.
        val classVisit = Visit(
            programTypeValue = "Class", name = "Yoga", siteVisitId = 9, dateValue = "2026-01-02", startTime = "09:00:00", endTime = "10:00:00",
            location = location, staff = StaffDto(id = 4, firstName = "Ana", isAssistant = true),
            classVisitDetails = ClassVisitDetailsDto(
                classId = 21, classInstanceId = 22, waitlisting = Waitlisting(5, 2), cancellabilityStatus = "LateCancellable",
                isLiveStreamMindbody = true, liveStreamUrl = "http://live"
            )
        ).toVisitEntity()
        assertEquals(ProgramType.CLASS, classVisit.programType)
        assertEquals(9L, classVisit.siteVisitId)
        assertEquals(3L, classVisit.location.masterLocationId)
        // The date string and the two time strings are combined in the location's zone, which
        // gives nine to ten o'clock on the same day.
        assertEquals(
            SessionTiming.DateTimeRangeTiming(ZonedDateTime.of(2026, 1, 2, 9, 0, 0, 0, zone), ZonedDateTime.of(2026, 1, 2, 10, 0, 0, 0, zone)),
            classVisit.dateTime
        )
        // Staff fields the DTO leaves out become empty strings, and isAssistant true is carried
        // through as the last field.
        val staff = StaffEntity(4, "Ana", "", "", "", true)
        // A present staff member maps to NamedStaff even though isAssistant is true.
        assertEquals(StaffRole.NamedStaff(staff), classVisit.staffState)
        with((classVisit.details as ScheduleItem.ClassItem).classDetails) {
            assertEquals(22L, classInstanceId)
            // The waitlist pair (5, 2) is wrapped as a Waitlisted status holding the same two
            // values.
            assertEquals(WaitlistStatus.Waitlisted(WaitlistEntry(5, 2)), waitlisting)
            assertEquals(CancellabilityStatus.LateCancellable, cancellabilityStatus)
            // The live-stream flag together with a URL selects the live-stream variant that
            // carries that URL.
            assertEquals(LiveStream.LiveStreamMindbody("http://live"), liveStream)
        }

        // An appointment with no start or end time and no staff.
        val appointment = Visit(
            programTypeValue = "Appointment", dateValue = "2026-01-03", location = location,
            appointmentDetails = AppointmentDetails(appointmentTypeId = 1, visitDataId = 30, cancellabilityStatus = "NotCancellable")
        ).toVisitEntity()
        // Without times the timing falls back to the date alone.
        assertEquals(SessionTiming.DateOnlyTiming(LocalDate.of(2026, 1, 3)), appointment.dateTime)
        // A visit without staff maps to VacantStaff rather than null.
        assertEquals(StaffRole.VacantStaff, appointment.staffState)
        with((appointment.details as ScheduleItem.AppointmentItem).appointmentDetails) {
            assertEquals(30L, visitDataId)
            assertEquals(CancellabilityStatus.NotCancellable, cancellabilityStatus)
        }
        // A visit carrying only a location, with no program type or date, cannot be mapped and
        // throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { Visit(location = location).toVisitEntity() }

        // The string passed to toCachedStaff becomes the cached row's second field, and the next
        // line checks that converting back yields the original StaffEntity.
        assertEquals(CachedStaff(4, "1", "Ana", "", "", "", true), staff.toCachedStaff("1"))
        assertEquals(staff, staff.toCachedStaff("1").toStaff())
    }

    @Test
    fun reviewsMapWithTheirResponseVotesAndType() {
        // Every rating field is fixed here except the response, so the assertions can compare the
        // responded case with the null case.
        fun rating(response: ReviewResponse?) = Rating(
            1, 5, 2, "Great", response, Date(20), 4, 1, 7, 8, 9, 10, "Ana", 11, "Bo", "Li", "http://img", 12, "Yoga"
        ).toRating()
        val review = rating(ReviewResponse(3, 1, "Thanks", Date(10), false))
        // With these positional values the review type comes out as APPOINTMENT.
        assertEquals(ReviewType.APPOINTMENT, review.reviewType)
        assertEquals(ResponseState.Responded(ReviewResponseEntity(3, 1, "Thanks", Date(10), false)), review.responseState)
        assertEquals(9L, review.locationInfo.masterLocationId)
        assertEquals("Ana", review.staffInfo.firstName)
        assertEquals("http://img", review.userInfo.profileImageUrl)
        assertEquals(12L, review.visitId)
        // A null response maps to ResponseAck rather than to a Responded state.
        assertEquals(ResponseState.ResponseAck, rating(null).responseState)

        // Relations are matched regardless of case, and any unmatched text, such as reported, maps
        // to None.
        assertEquals(
            listOf(VoteType.UpVote, VoteType.DownVote, VoteType.Author, VoteType.None),
            listOf("UpVote", "downvote", "AUTHOR", "reported").map { UserRelationToReview(it).toReviewRelation() }
        )
        assertEquals(ReviewType.ENROLLMENT, ProgramType.ENROLLMENT.toReviewType())
        // OTHER has no review type, and asking for one throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException::class.java) { ProgramType.OTHER.toReviewType() }
    }
}
