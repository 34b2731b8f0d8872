/*
 * Handles how a flow of video event outcomes ends. If collection is cancelled while the latch
 * counter is above zero, it sends a final STOP watch event in a detached coroutine. Any other
 * non-null error is emitted downstream as a failure outcome. Normal completion, or cancellation
 * with the latch at zero, does nothing.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.core.functional.Outcome
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.VideoEvent
import model.VideoEvent.VideoEventType

class PlayStopLatchErrorHandler(
    private val playStopLatch: AtomicInteger,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String,
) : suspend (FlowCollector<Outcome<VideoEvent>>, Throwable?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Outcome<VideoEvent>>,
        error: Throwable?
    ) {
        if (
            error is CancellationException && playStopLatch.get() > 0
        ) {
            // emit a final stop event if user unsubscribe
            GlobalScope.launch(
                NonCancellable + trackVideoEvents.dispatcherProvider.scopeContext()
            ) {
                // The event is built on the default dispatcher and sent from a NonCancellable
                // scope, so the send still finishes after the cancelled collector is gone.
                val event = withContext(trackVideoEvents.dispatcherProvider.defaultDispatcher) {
                    trackVideoEvents.newWatchEvent(videoId, VideoEventType.STOP)
                }
                trackVideoEvents.sendVideoEvent(event)
            }
        } else if (error != null && error !is CancellationException) {
            collector.emit(Outcome.failure(error))
        }
    }
}
