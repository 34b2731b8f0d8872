/*
 * Acts as a flow builder block that first emits the given event and then forwards every event from
 * the still-watching flow created for the video.
 */
package com.weldaza.fma.feature.video.domain.interactor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.VideoEvent

class EmitAndCollectEvents(
    private val event: VideoEvent,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String
) : suspend (FlowCollector<VideoEvent>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<VideoEvent>) {
        collector.emit(event)
        collector.emitAll(trackVideoEvents.createStillWatchingEvents(videoId))
    }
}
