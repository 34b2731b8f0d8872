package model

import java.util.Date

/** A watch event of the video [videoId]: its [type], at [positionSeconds] into the video, at [time]. */
data class VideoEvent(val time: Date, val videoId: String, val positionSeconds: Int, val type: VideoEventType) {

    enum class VideoEventType { PLAY, STILL_WATCHING, STOP }
}
