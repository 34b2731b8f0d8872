/*
 * Starts the back end seeded with one class instance's room layout and a set of icons, then calls
 * the SpotReservationService taken from Koin. The first test reserves a spot, reads it back per
 * class instance and has a second client refused with a conflict. The second test renders the
 * layout with reserved flags and icon URLs, checks that IconStorage fetched only the icons the
 * room uses and serves them from its cache once the back end is stopped, and passes a chosen spot
 * through the picker view model. Both Koin and the back end are stopped after each test.
 */
package com.galrelor.syrenix.api

import android.os.Looper
import api.error.ApiException
import app.syrenix.service.SpotReservationService
import backend.startBackend
import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SiteId
import com.galrelor.syrenix.domain.SiteLocationId
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.SpotReservation.Status.PENDING
import com.galrelor.syrenix.domain.ValidationResults
import com.weldaza.fma.feature.book.presentation.viewmodel.SpotReservationViewModel
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import kotlinx.coroutines.runBlocking
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spots.SpotMap.Cell.Feature
import spots.SpotMap.Cell.ReservationSpot

@RunWith(RobolectricTestRunner::class)
class SpotReservationTest {

    /**
     * The back end starts and is seeded when each test instance is created, before any service is
     * looked up.
     */
    private val backend = startBackend().apply {
        // A null spotId makes a feature cell, and the icon name is stored under the
        // classInstanceId key, from which it later appears as the last segment of the icon URL.
        fun cell(row: Int, column: Int, spotId: Int?, icon: String) =
            mapOf("row" to row, "column" to column, "spotId" to spotId, "classInstanceId" to icon, "positionAreaDisplayName" to "Front")
        // One layout with three cells: a feature at row 0, column 1 and two spots, ids 1 and 2, at
        // row 1, columns 0 and 2.
        store.seed(
            "syrenix_classes",
            mapOf(
                "classId" to "yoga-1", "classInstanceId" to "7001", "siteId" to "-99", "locationId" to "1",
                "roomLayout" to mapOf("grid" to mapOf("cells" to listOf(cell(0, 1, null, "teacher"), cell(1, 0, 1, "mat"), cell(1, 2, 2, "mat"))))
            )
        )
        // bike is seeded but no cell uses it, which lets the cache test show it is never fetched.
        listOf("teacher", "mat", "bike").forEach {
            store.seed("syrenix_icons", mapOf("classId" to it, "siteId" to "-99", "locationId" to "1", "svg" to "<svg id=\"$it\"/>"))
        }
    }
    /**
     * These ids match the siteId and locationId seeded above.
     */
    private val location = ClassLocation(SiteLocationId("1"), SiteId("-99"), null)
    /**
     * lazy postpones the Koin lookup until a test first uses the service.
     */
    private val service by lazy { GlobalContext.get().get<SpotReservationService>() }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aSpotIsReservedAndReadBackAndATakenSpotIsRefused() = runBlocking {
        // The seeded layout has two spot cells, and the result carries 2.
        assertEquals(ValidationResults.SyreNix(2), service.fetchSpotMap("7001", location))
        assertEquals(SpotReservation(1, 2, "Front", PENDING), service.reserveSpotWithNote("2", "7001", location, "client-1"))

        val readBack = service.reserveSpots("client-1", mapOf(ClassInstanceId("7001") to location))
        assertEquals(mapOf(ClassInstanceId("7001") to SpotReservation(1, 2, "Front", PENDING)), readBack)
        // An empty request map returns an empty result.
        assertEquals(emptyMap<ClassInstanceId, SpotReservation>(), service.reserveSpots("client-1", emptyMap()))

        // The same spot for a second client fails with a problem-details error whose status is
        // 409.
        val refused = assertThrows(ApiException.ProblemDetailsException::class.java) {
            runBlocking { service.reserveSpotWithNote("2", "7001", location, "client-2") }
        }
        assertEquals(409, refused.details.status)
    }

    @Test
    fun theLayoutShowsReservedSpotsAndCachesTheRoomsIcons() = runBlocking {
        // Spot 1 is reserved first so the layout below shows it as taken.
        service.reserveSpotWithNote("1", "7001", location, "client-1")
        // Icon URLs are the back end's URL followed by the icons path and the icon name.
        val iconUrl = { icon: String -> "${backend.url}SyreNix/syrenix/icons/$icon" }
        val layout = service.fetchLayout("7001", location)
        assertEquals(
            listOf(
                Feature(0, 1, iconUrl("teacher")),
                ReservationSpot("1", 1, 0, "Front", iconUrl("mat"), isReserved = true),
                ReservationSpot("2", 1, 2, "Front", iconUrl("mat"), isReserved = false),
            ),
            layout.cells
        )

        // Only the icons the room shows were fetched, once; they are then read from the cache
        val iconRequests = { backend.requests.map { it.path }.filter { "/icons/" in it }.sorted() }
        // mat is used by two cells but was requested only once, and the unused bike was not
        // requested at all.
        assertEquals(listOf("/SyreNix/syrenix/icons/mat", "/SyreNix/syrenix/icons/teacher"), iconRequests())
        // With the back end stopped, the reads below can only be served from the stored icons.
        backend.stop()
        val icons = GlobalContext.get().get<IconStorage>()
        assertEquals("<svg id=\"mat\"/>", icons.read(iconUrl("mat"))!!.reader().readText())
        assertEquals(null, icons.read(iconUrl("bike")))
        // A refresh that fails keeps a stored icon; an icon never stored is an error
        icons.write(iconUrl("mat"), errorIfPresent = false)
        assertThrows(IOException::class.java) { runBlocking { icons.write(iconUrl("bike"), errorIfPresent = false) } }

        // The picker hands on the spot the user chose
        val picker = GlobalContext.get().get<SpotReservationViewModel>()
        // The first unreserved cell is spot 2.
        val free = layout.cells.filterIsInstance<ReservationSpot>().first { !it.isReserved }
        picker.updateState(SpotReservationState.Spot(free.row, free.column, free.positionAreaDisplayName, true), free)
        picker.publishSpot()
        // The main looper is idled so the value posted by publishSpot is delivered before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(free, picker.spot.value)
    }
}
