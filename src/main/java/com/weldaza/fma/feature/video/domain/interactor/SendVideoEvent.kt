/*
 * Posts one watch event to the video API for the selected studio and returns the same event as an
 * Outcome.
 */
package com.weldaza.fma.feature.video.domain.interactor

import apimodel.PlayEventRequest
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import model.VideoEvent
import network2.VideoApi
import retrofit2.HttpException
import wellness.VirtualWellnessStudioSelectionService

/** Sends a watch event to the video back end of the selected studio. */
class SendVideoEvent(
    private val videoApi: VideoApi,
    private val studioSelection: VirtualWellnessStudioSelectionService,
) {
    suspend operator fun invoke(event: VideoEvent): Outcome<VideoEvent> = SuspendComposeResult {
        // The event type is sent by its enum name, and the time as epoch milliseconds taken from
        // Date.time.
        val request = PlayEventRequest(event.videoId, event.type.name, event.positionSeconds, event.time.time)
        val response = videoApi.postPlayEvent(studioSelection.getSelectedStudioId(), request)
        // A response outside the 2xx range is thrown as an HttpException.
        if (!response.isSuccessful) throw HttpException(response)
        event
    }
}
