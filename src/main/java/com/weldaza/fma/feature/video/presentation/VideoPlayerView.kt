/*
 * Serializable holder for a video's playback and display details, with @Keep so that code
 * shrinking leaves it in place.
 */
package com.weldaza.fma.feature.video.presentation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoPlayerView(
    val videoId: String,
    val thumbnailUrl: String,
    val videoPlaybackUrl: String,
    val aspectRatio: Float,
    val durationSeconds: Long,
    val videoTitle: String,
    val instructor: String,
    val description: String,
) : Serializable
