/*
 * Exercises the video tab end to end. Setup seeds the owner's start data, selects a gym, and seeds
 * video categories and videos, one of which belongs to another studio. The tests then walk
 * BottomNavigationActivity's tertiary tab from categories to detail to player, check the play
 * events and the stored position, and check how the global settings disable the tab or choose its
 * studio. setUp swaps in a DispatcherProvider whose default dispatcher is Main, so timed work
 * advances only as the test moves the main looper's clock. The private await helper moves that
 * clock 10 ms at a time and sleeps in real time so the player's own thread keeps up; shown, items
 * and awaitEvents are built on it.
 */
package com.weldaza.fma.feature.video

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.di.DataSourceQualifiers
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationTab
import com.weldaza.fma.seedStart
import com.weldaza.ohmsantihyogasingapore.R
import datasource.LocationDataSource
import exceptions.VideoTabDisabledException
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wellness.VirtualWellnessStudioSelectionService

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    private val backend = startBackend()

    @Before
    fun setUp() {
        // the minute between "still watching" events passes on the main looper's clock
        loadKoinModules(module { single { DispatcherProvider(defaultDispatcher = Dispatchers.Main) } })
        // the owner's global settings set the video tab to "all": its studio is the chosen gym's site
        backend.seedStart()
        // Selects the gym only after seedStart has seeded the start data; per the companion's
        // note, its site is STUDIO.
        GlobalContext.get().get<LocationDataSource>(DataSourceQualifiers.locationQualifier()).saveSelectedGymId(152791)
        backend.store.seed(
            "video_categories",
            mapOf("studio_id" to STUDIO, "id" to "yoga", "name" to "Yoga", "description" to "Flow"),
            mapOf("studio_id" to STUDIO, "id" to "hiit", "name" to "HIIT", "description" to "Sweat"),
        )
        // v2 is in "hiit" and v4 is in studio 7, so STUDIO's Yoga category must list only v1 and
        // v3.
        backend.store.seed("videos", video("v1", "yoga"), video("v2", "hiit"), video("v3", "yoga"), video("v4", "yoga", studioId = 7))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theVideoTabLeadsThroughACategoryAndAVideoToThePlayer() {
        // Points v1's playbackUrl at a local file URI, so the player reads the generated WAV.
        backend.store.update("videos", { it.string("id") == "v1" }, JsonObject().apply { addProperty("playbackUrl", silentWav().toURI().toString()) })
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Waits until the bar has the tab's menu item, whose id is the tab's ordinal, before
        // selecting it.
        awaitMain { bar.menu.findItem(BottomNavigationTab.Tertiary.ordinal) }
        bar.selectedItemId = BottomNavigationTab.Tertiary.ordinal
        val tab = awaitMain { activity.supportFragmentManager.findFragmentById(R.id.tab_content) as? NavHostFragment }

        // the chosen gym's studio: its categories, then the Yoga videos (not studio 7's)
        assertEquals(listOf("Yoga", "HIIT"), tab.shown<VideoCategoriesFragment>().items())
        (tab.shown<VideoCategoriesFragment>() as ListView).performItemClick(null, 0, 0)
        assertEquals(listOf("Video v1", "Video v3"), tab.shown<VideoCategoryFragment>().items())
        (tab.shown<VideoCategoryFragment>() as ListView).performItemClick(null, 0, 0)

        val detail = tab.shown<VideoDetailFragment>()
        await { detail.text(R.id.video_title) == "Video v1" }
        // "02:00" is the seeded durationSeconds of 120 shown as minutes and seconds.
        assertEquals(listOf("Ana", "02:00", "Slow flow"), listOf(R.id.video_teacher, R.id.video_duration, R.id.video_description).map { detail.text(it) })
        ViewCompat.requireViewById<View>(detail, R.id.video_play).performClick()

        // the player view plays the file; its pause stops it
        val player = tab.shown<VideoPlayerFragment>()
        // Opening the player alone records one PLAY event; pressing pause then adds a STOP for the
        // same video.
        assertEquals("PLAY", awaitEvents(1).single().string("eventType"))
        ViewCompat.requireViewById<View>(player, R.id.exo_play_pause).performClick()
        assertEquals(listOf("v1" to "PLAY", "v1" to "STOP"), awaitEvents(2).map { it.string("videoId") to it.string("eventType") })

        // a video that the studio does not have, as the home's video card could ask for it
        tab.navController.navigate(R.id.videoDetailsActivity, bundleOf(VideoDetailFragment.VIDEO_ID to "v9"))
        val unknown = tab.shown<VideoDetailFragment>()
        await { unknown.text(R.id.video_title) == activity.getString(R.string.video_unavailable) }
    }

    @Test
    fun playbackSendsWatchEventsAndStoresThePosition() {
        backend.store.update("videos", { it.string("id") == "v1" }, JsonObject().apply { addProperty("playbackUrl", silentWav().toURI().toString()) })
        // Builds the player view model from Koin with the video id as its parameter, with no
        // screen; observing video starts playback.
        val player = GlobalContext.get().get<VideoPlayerViewModel> { parametersOf("v1") }
        player.video.observeForever { }

        val play = awaitEvents(1).single()
        // The studio_id of the event must be STUDIO written as a string.
        assertEquals(listOf("v1", "PLAY", "$STUDIO"), listOf(play.string("videoId"), play.string("eventType"), play.string("studio_id")))

        // the player runs on its own thread: let it catch up with the clock before the minute is over
        val exoPlayer = GlobalContext.get().get<ExoPlayer>()
        // Moves the main looper's clock 59 s at once; the player must then reach 58.9 s of
        // position on its own thread before the minute's STILL_WATCHING event reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        val deadline = System.currentTimeMillis() + 20_000
        while (exoPlayer.currentPosition < 58_900) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(5)
        }
        val stillWatching = awaitEvents(2).last()
        assertEquals("STILL_WATCHING", stillWatching.string("eventType"))
        // Allows 59 or 60 s, because the player thread's position may trail or lead the looper
        // clock slightly.
        assertTrue(stillWatching.get("position").asInt in 59..60)

        exoPlayer.pause()
        val stop = awaitEvents(3).last()
        assertEquals("STOP", stop.string("eventType"))
        val position = stop.get("position").asInt
        // The failure message shows the actual position.
        assertTrue("$position", position in 60..61)
        // The stored position in ms, truncated to seconds, must equal the STOP event's position;
        // for example, 60_400 ms gives 60.
        await { storedPositionMillis() / 1000 == position.toLong() }
    }

    @Test
    fun theVideoTabFollowsTheGlobalSettings() {
        // Owner 1 has the video tab disabled, and owner 2 has it set to the studio id 42.
        backend.seedStart(ownerId = 1, videoTab = "disabled")
        backend.seedStart(ownerId = 2, videoTab = "42")
        val owner = RuntimeEnvironment.getApplication().getSharedPreferences("owner", Context.MODE_PRIVATE)

        // commit() writes synchronously, so owner 1 is in place before the view model is created.
        owner.edit().putInt("owner_id", 1).commit()
        val facets = GlobalContext.get().get<VideoListViewModel>().facets.apply { observeForever { } }
        await { facets.value != null }
        // The failure message prints the outcome, so a Success or a different error shows up in
        // the report.
        assertTrue("${facets.value}", (facets.value as? Outcome.Failure)?.error is VideoTabDisabledException)

        owner.edit().putInt("owner_id", 2).commit()
        // With owner 2 selected, the chosen studio is 42 from that owner's setting; it is read on
        // the main thread.
        assertEquals(42L, awaitOnMain { GlobalContext.get().get<VirtualWellnessStudioSelectionService>().getSelectedStudioId() })
    }

    /**
     * Each row has 120 s of duration and the instructor "Ana"; the studio defaults to STUDIO.
     */
    private fun video(id: String, categoryId: String, studioId: Int = STUDIO) = mapOf(
        "studio_id" to studioId, "id" to id, "title" to "Video $id", "categoryId" to categoryId, "durationSeconds" to 120,
        "instructor" to "Ana", "description" to "Slow flow", "resolution" to mapOf("width" to 1280, "height" to 720),
    )

    /** Two minutes of mu-law silence: a WAV that no renderer here decodes, so the player's own clock plays it. */
    private fun silentWav(): File {
        // 8000 one-byte samples per second for 120 s: 960_000 bytes of sample data.
        val samples = 8000 * 120
        // The 44-byte header is little-endian, as WAV requires; the RIFF size, 36 + samples,
        // counts everything after its own first 8 bytes.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        // Uses a fixed file name in the cache directory, so each call overwrites the previous
        // file.
        return File(RuntimeEnvironment.getApplication().cacheDir, "v1.wav").apply {
            writeBytes(header.array() + ByteArray(samples) { 0xFF.toByte() })
        }
    }

    /**
     * Reads the player's database directly and returns -1 when v1 has no row yet.
     */
    private fun storedPositionMillis(): Long =
        GlobalContext.get().get<VirtualWellnessDatabase>().openHelper.readableDatabase
            .query("SELECT position_millis FROM video_position WHERE video_id = 'v1'")
            .use { if (it.moveToFirst()) it.getLong(0) else -1 }

    /** The view of the video tab's screen once it is a [T]. */
    private inline fun <reified T : Fragment> NavHostFragment.shown(): View {
        // Navigation completes asynchronously, so this waits until the primary fragment is a T and
        // its view exists.
        await { childFragmentManager.primaryNavigationFragment is T && childFragmentManager.primaryNavigationFragment?.view != null }
        return childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** The items of a list screen, once it has some. */
    private fun View.items(): List<String> {
        val list = this as ListView
        // Waits for the adapter to hold at least one item, then returns each item's toString().
        await { (list.adapter?.count ?: 0) > 0 }
        return List(list.adapter.count) { list.adapter.getItem(it).toString() }
    }

    private fun View.text(id: Int) = ViewCompat.requireViewById<TextView>(this, id).text.toString()

    /**
     * Uses >= so that extra events do not stall the wait, and returns every row, not just the
     * first count.
     */
    private fun awaitEvents(count: Int): List<JsonObject> {
        await { backend.store.rows("play_events").size >= count }
        return backend.store.rows("play_events")
    }

    private companion object {
        /** The site of the chosen gym (152791). */
        const val STUDIO = 1527910
    }

    /** Lets the main looper and the player run, 10 ms of clock at a time, until [done]. */
    private fun await(done: () -> Boolean) {
        // Unlike the polling helpers in the other tests, this throws on timeout instead of
        // returning.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}

