package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Outcome
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import model.VideoEvent
import model.VideoEvent.VideoEventType
import model.VideoEvent.VideoEventType.PLAY
import model.VideoEvent.VideoEventType.STILL_WATCHING
import model.VideoEvent.VideoEventType.STOP
import player.ExoPlayerHelper
import player.ExoPlayerWrapper
import app.model.FlowInvoker

/**
 * Collects all video events while the video is playing.
 */
class TrackVideoEvents(
    private val getCurrentVideoPositionMillis: ExoPlayerHelper,
    internal val getPlaybackState: ExoPlayerWrapper,
    internal val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    internal val sendVideoEvent: SendVideoEvent,
    internal val dispatcherProvider: DispatcherProvider,
    private val getCurrentDateTime: GetCurrentDateTime,
    internal val stillWatchingIntervalMillis: Long = 60_000
) : FlowInvoker<String?, Outcome<VideoEvent>> {

    companion object

    /**
     * Generates a video event at the current position and with the provided type.
     *
     * @param videoId id of the video for which create a watch event.
     * @param type    current watch event type.
     */
    internal fun newWatchEvent(videoId: String, type: VideoEventType): VideoEvent {
        return VideoEvent(getCurrentDateTime(), videoId, currentPositionSeconds(), type)
    }

    /**
     * Creates a flow that emits every [stillWatchingIntervalMillis] milliseconds.
     *
     * @param videoId the id of the video for which are tracked watch events.
     * @return a cold Flow of [VideoEvent] objects.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    internal fun createStillWatchingEvents(videoId: String): Flow<VideoEvent> {
        return flow {
                // Loop exits on cancellation, such as when flatMapLatest switches away.
                while (currentCoroutineContext().isActive) {
                    // The delay runs on the default dispatcher, the events are created on the
                    // main thread dispatcher.
                    delay(stillWatchingIntervalMillis)
                    // Emits only a tick, so the event and the player position are read downstream
                    // on the main dispatcher.
                    emit(Unit)
                }
            }
            .flowOn(dispatcherProvider.defaultDispatcher)
            .map { newWatchEvent(videoId, STILL_WATCHING) }
            .flowOn(dispatcherProvider.mainThreadDispatcher)
    }

    /**
     * Returns the current video position in seconds.
     *
     * @return current position expressed in seconds.
     */
    private fun currentPositionSeconds(): Int {
        // Truncates, so 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(getCurrentVideoPositionMillis.currentPositionMillis())
            .toInt()
    }

    /**
     * Opt-ins are needed for flatMapLatest.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    override operator fun invoke(params: String?): Flow<Outcome<VideoEvent>> {
        // Throws IllegalStateException when invoke is called, before any collection.
        val videoId = checkNotNull(params) { "No video id provided" }

        // Holds PLAY count minus STOP count emitted so far, and is passed to the error handler.
        val playStopLatch = AtomicInteger()
        return flow {
                // Seeded from the player's current state, so a first non-playing state emits STOP
                // only if the player was already playing.
                var previousState = getPlaybackState.currentState()

                // Create a "PLAY" event while the video is playing and a "STOP" event once it stops
                getVideoPlayerStateFlow()
                    .collect { state ->
                        if (state.isPlaying) {
                            playStopLatch.incrementAndGet()
                            emit(newWatchEvent(videoId, PLAY))
                        } else if (previousState.isPlaying) {
                            playStopLatch.decrementAndGet()
                            emit(newWatchEvent(videoId, STOP))
                        }

                        previousState = state
                    }
            }
            .flatMapLatest { event ->
                if (event.type == PLAY) {
                    // flatMapLatest cancels this flow as soon as the next PLAY or STOP arrives, so
                    // each PLAY's downstream work only lasts until the next state change.
                    flow(EmitAndCollectEvents(event, this@TrackVideoEvents, videoId))
                } else {
                    flowOf(event)
                }
            }
            .flowOn(dispatcherProvider.mainThreadDispatcher)
            .map { event -> sendVideoEvent(event) }
            .flowOn(dispatcherProvider.ioDispatcher)
            .catch(PlayStopLatchErrorHandler(playStopLatch, this, videoId))
    }
}
