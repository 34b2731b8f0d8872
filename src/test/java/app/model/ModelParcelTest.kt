/*
 * Builds a VisitEntity that uses most of its nested variants (a range timing with a zone, a
 * location with an address and zone, a substitute staff member, a class item with a waitlist and
 * live stream, and a reviewed result holding a full Review), writes it into an Android Parcel,
 * rewinds and reads it back. Equality of the copy requires every nested type to write and read its
 * fields in the same order. The class runs under Robolectric for the real Parcel, and Koin is
 * stopped after each test.
 */
package app.model

import android.os.Parcel
import com.galrelor.domain.ProgramType
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

/** A visit, with its timing, location, staff, class details and review, survives a parcel round trip. */
@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun visitSurvivesAParcelRoundTrip() {
        val zone = ZoneId.of("Asia/Singapore")
        // The ZoneId is a field of the location, so it must be written into the parcel too, not
        // just the timings that use it.
        val location = LocationEntity(1, 2, 3L, "Ohm", AddressEntity("SG", "1 Road", "", "Singapore", "018956"), "Main", "+65", zone)
        val staff = StaffEntity(4L, "Ana", "Lee", "http://img", "bio", false)
        val review = Review(
            11L, 5, ReviewType.CLASS, "Great", ResponseState.Responded(ReviewResponseEntity(1L, 11L, "Thanks", Date(1000L), false)),
            Date(2000L), 3, 0, location, staff,
            UserEntity(8L, "ana", "Ana", "Lee", "", "", "", "", "F", "SG", true, "", ""), 9L, "Yoga"
        )
        // SubstituteStaff is used here, a staff variant the mapper tests do not produce.
        val visit = VisitEntity(
            ProgramType.CLASS, "Yoga", "Flow", 9L,
            SessionTiming.DateTimeRangeTiming(ZonedDateTime.of(2026, 1, 2, 9, 0, 0, 0, zone), ZonedDateTime.of(2026, 1, 2, 10, 0, 0, 0, zone)),
            location, StaffRole.SubstituteStaff(staff), false,
            ScheduleItem.ClassItem(
                ClassVisitDetailsEntity(
                    21L, 22L, true, true, WaitlistStatus.Waitlisted(WaitlistEntry(5L, 2)), 7, 4.5f,
                    CancellabilityStatus.LateCancellable, LiveStream.LiveStreamMindbody("http://live")
                )
            ),
            ReviewResult.VisitReviewed(review)
        )

        // Parcels come from a pool, so this one is recycled once the copy has been read.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(visit, 0)
        // Writing leaves the position at the end of the data, and it must be rewound to zero
        // before reading.
        parcel.setDataPosition(0)
        // The class loader lets the reader find VisitEntity's Parcelable creator.
        val copy = parcel.readParcelable<VisitEntity>(VisitEntity::class.java.classLoader)
        parcel.recycle()

        assertEquals(visit, copy)
    }
}
