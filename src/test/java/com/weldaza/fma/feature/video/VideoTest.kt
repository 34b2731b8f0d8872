package com.weldaza.fma.feature.video

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.JsonObject
import com.weldaza.fma.core.di.GetCurrentDateTime
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.seedStart
import datasource.LocationDataSource
import domain.Category
import domain.CategoryRef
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
        GlobalContext.get().get<LocationDataSource>(GetCurrentDateTime.locationQualifier()).saveSelectedGymId(152791)
        backend.store.seed(
            "video_categories",
            mapOf("studio_id" to STUDIO, "id" to "yoga", "name" to "Yoga", "description" to "Flow"),
            mapOf("studio_id" to STUDIO, "id" to "hiit", "name" to "HIIT", "description" to "Sweat"),
        )
        backend.store.seed("videos", video("v1", "yoga"), video("v2", "hiit"), video("v3", "yoga"), video("v4", "yoga", studioId = 7))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun catalogListsTheStudiosVideosByCategory() {
        val facets = valueOf(GlobalContext.get().get<VideoListViewModel>().facets)
        assertEquals(
            listOf(CategoryRef(Category.Item("Yoga", "Flow", "yoga"), 2) to listOf("v1", "v3"), CategoryRef(Category.Item("HIIT", "Sweat", "hiit"), 1) to listOf("v2")),
            facets.map { it.categoryRef to it.videos.map { video -> video.id } },
        )
        assertEquals("Yoga", (facets[0].videos[0].videoProgramGroup as video.ProgramGroup.Category).name)

        val yoga = valueOf(GlobalContext.get().get<VideoAnalytics> { parametersOf("yoga") }.category)
        assertEquals(CategoryRef(Category.Item("Yoga", "Flow", "yoga"), 2) to listOf("v1", "v3"), yoga.categoryRef to yoga.videos.map { it.id })
    }

    @Test
    fun playbackSendsWatchEventsAndStoresThePosition() {
        backend.store.update("videos", { it.string("id") == "v1" }, JsonObject().apply { addProperty("playbackUrl", silentWav().toURI().toString()) })
        val player = GlobalContext.get().get<VideoPlayerViewModel> { parametersOf("v1") }
        player.video.observeForever { }

        val play = awaitEvents(1).single()
        assertEquals(listOf("v1", "PLAY", "$STUDIO"), listOf(play.string("videoId"), play.string("eventType"), play.string("studio_id")))

        // the player runs on its own thread: let it catch up with the clock before the minute is over
        val exoPlayer = GlobalContext.get().get<ExoPlayer>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        val deadline = System.currentTimeMillis() + 20_000
        while (exoPlayer.currentPosition < 58_900) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(5)
        }
        val stillWatching = awaitEvents(2).last()
        assertEquals("STILL_WATCHING", stillWatching.string("eventType"))
        assertTrue(stillWatching.get("position").asInt in 59..60)

        exoPlayer.pause()
        val stop = awaitEvents(3).last()
        assertEquals("STOP", stop.string("eventType"))
        val position = stop.get("position").asInt
        assertTrue("$position", position in 60..61)
        await { storedPositionMillis() / 1000 == position.toLong() }
    }

    @Test
    fun theVideoTabFollowsTheGlobalSettings() {
        backend.seedStart(ownerId = 1, videoTab = "disabled")
        backend.seedStart(ownerId = 2, videoTab = "42")
        val owner = RuntimeEnvironment.getApplication().getSharedPreferences("owner", Context.MODE_PRIVATE)

        owner.edit().putInt("owner_id", 1).commit()
        val facets = GlobalContext.get().get<VideoListViewModel>().facets.apply { observeForever { } }
        await { facets.value != null }
        assertTrue("${facets.value}", (facets.value as? Outcome.Failure)?.error is VideoTabDisabledException)

        owner.edit().putInt("owner_id", 2).commit()
        assertEquals(42L, awaitOnMain { GlobalContext.get().get<VirtualWellnessStudioSelectionService>().getSelectedStudioId() })
    }

    private fun video(id: String, categoryId: String, studioId: Int = STUDIO) = mapOf(
        "studio_id" to studioId, "id" to id, "title" to "Video $id", "categoryId" to categoryId, "durationSeconds" to 120,
        "instructor" to "Ana", "resolution" to mapOf("width" to 1280, "height" to 720),
    )

    /** Two minutes of mu-law silence: a WAV that no renderer here decodes, so the player's own clock plays it. */
    private fun silentWav(): File {
        val samples = 8000 * 120
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        return File(RuntimeEnvironment.getApplication().cacheDir, "v1.wav").apply {
            writeBytes(header.array() + ByteArray(samples) { 0xFF.toByte() })
        }
    }

    private fun storedPositionMillis(): Long =
        GlobalContext.get().get<VirtualWellnessDatabase>().openHelper.readableDatabase
            .query("SELECT position_millis FROM video_position WHERE video_id = 'v1'")
            .use { if (it.moveToFirst()) it.getLong(0) else -1 }

    private fun awaitEvents(count: Int): List<JsonObject> {
        await { backend.store.rows("play_events").size >= count }
        return backend.store.rows("play_events")
    }

    private fun <T> valueOf(liveData: LiveData<Outcome<T>>): T {
        liveData.observeForever { }
        await { liveData.value != null }
        return (liveData.value as Outcome.Success).value
    }

    private companion object {
        /** The site of the chosen gym (152791). */
        const val STUDIO = 1527910
    }

    /** Lets the main looper and the player run, 10 ms of clock at a time, until [done]. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}

