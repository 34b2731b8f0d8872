/*
 * Checks the home screen mappers with times in one fixed zone. A next class visit becomes its card
 * state, a last appointment visit becomes its card state and then a review or a booking request,
 * and a new-videos module becomes a video session. Shared location and class fixtures let each
 * expected value be traced to the input that holds it.
 */
package app.mapping

import app.api.model.VideoModuleDto
import app.home.mapper.*
import app.mapper.toVideoModule
import app.model.*
import com.galrelor.domain.ProgramType
import com.galrelor.syrenix.domain.SpotReservation
import com.weldaza.fma.feature.home.presentation.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import video.Difficulty
import video.ProgramGroup
import java.time.*
import app.home.mapper.toVideoSession

/** Home: next/last-visit card states from the home modules, and back to a review or a booking; new videos. */
@RunWith(RobolectricTestRunner::class)
class HomeMappersTest {

    /**
     * Stops any Koin context after each test so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A fixed zone makes the zoned times below mean the same instant on any machine.
     */
    private val zone = ZoneId.of("Asia/Singapore")
    /**
     * The cards below read site id 42 from this location.
     */
    private val location = HomeLocation(42, 3, "Ohm", "Main", zone)

    @Test
    fun nextAndLastVisitStates() {
        val timing = SessionTiming.DateTimeRangeTiming(ZonedDateTime.of(2026, 1, 2, 9, 0, 0, 0, zone), ZonedDateTime.of(2026, 1, 2, 10, 0, 0, 0, zone))
        val staff = StaffEntity(4, "Ana", "Lee", "http://img", "", false)
        // A class with a substitute teacher who has an image and a confirmed spot at row 1, column
        // 2.
        val homeClass = HomeClass(
            22, LiveStream.LiveStreamNone, ProgramType.CLASS, WaitlistStatus2.WaitlistNone, "Yoga", timing, 60, location,
            StaffRole.SubstituteStaff(staff), SpotReservation(1, 2, "Front", SpotReservation.Status.CONFIRMED)
        )
        // The card takes class id 22, site id 42 and the substitute's image; the waitlist numbers
        // 5 and 2 pass through, a pending visit is late-cancellable, and the confirmed spot is
        // flagged true.
        assertEquals(
            NextVisitState(
                1, VisitType.CLASS, 22, LiveStream.LiveStreamNone, "Yoga", timing, 42, "http://img",
                EnrollmentState.Waitlisted(5, 2), CancellationState.LATE_CANCELLABLE, SpotReservationState.Spot(1, 2, "Front", true)
            ),
            HomeState.NextClassVisit(1, EnrollmentStatus.Waitlist(5, 2), VisitState.SchedulePending, homeClass).toNextVisitState()
        )

        // A date-only timing and a vacant staff role leave no time and no teacher to show.
        val appointment = HomeAppointmentEntity(30, "Massage", SessionTiming.DateOnlyTiming(LocalDate.of(2026, 1, 3)), 60, location, StaffRole.VacantStaff)
        val last = HomeState.LastAppointmentVisit(9, VisitReviewEntity(3, 5, "Great"), appointment).toLastVisitState()
        // With no time, the card's date text ends in the Time TBD marker.
        assertTrue(last.dateTime, last.dateTime.endsWith(" | Time TBD"))
        assertEquals(listOf(3L, 5, "Great"), listOf(last.reviewId, last.reviewRating, last.reviewBody))
        // A vacant staff role leaves no image.
        assertNull(last.staffImageUrl)

        // The review and the booking both point back to appointment 30 at site 42.
        val review = last.toReview()
        assertEquals(30L, review.visitId)
        assertEquals(42, review.locationInfo.siteId)
        val booking = last.toBookingRequest()
        assertEquals(ProgramType.APPOINTMENT, booking.programType)
        assertEquals(30L, (booking.details as ScheduleItem.AppointmentItem).appointmentDetails.visitDataId)
        // A class visit without a review still books; the substitute becomes a named staff member
        // with the same image.
        val classBooking = HomeState.LastClassVisit(10, null, homeClass).toLastVisitState().toBookingRequest()
        assertEquals(22L, (classBooking.details as ScheduleItem.ClassItem).classDetails.classInstanceId)
        assertEquals("http://img", (classBooking.staffState as StaffRole.NamedStaff).staff.imageUrl)
    }

    @Test
    fun newVideosBecomeVideoSessions() {
        val module = VideoModuleDto(videoId = "v1", imageUrl = "http://t", difficulty = "Easy", instructorName = "Ana", title = "Flow", categoryName = "Yoga", duration = 600)
            .toVideoModule()
        // The difficulty key is the display text in lower case, so Easy gives easy.
        assertEquals(Difficulty("easy", "Easy"), module.difficulty)
        with(module.toVideoSession()) {
            assertEquals(listOf<Any?>("v1", "Flow", 600L, "http://t", "Ana"), listOf(id, description, durationSec, thumbUrl, instructor))
            // The category carries only its name; its id and description are empty.
            assertEquals(ProgramGroup.Category("", "Yoga", ""), videoProgramGroup)
        }
    }
}
