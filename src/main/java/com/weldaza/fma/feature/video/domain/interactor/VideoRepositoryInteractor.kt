/*
 * Implements VideoRepository on the video position table: each update saves one row, and clearing
 * deletes all rows.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.galrelor.videoplayer.data.cache.VideoPositionEntity
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import video.PlaybackPosition
import video.VideoRepository

/** The member's video positions, kept in the video player's database. */
class VideoRepositoryInteractor(private val database: VirtualWellnessDatabase) : VideoRepository {

    override suspend fun updatePosition(position: PlaybackPosition) {
        // Only a Middle position carries a time, so any other kind is stored at 0 ms. The flag is
        // set only for End.
        val positionMillis = (position as? PlaybackPosition.Middle)?.positionMillis ?: 0
        database.videoPositionDao().save(VideoPositionEntity(position.videoId, positionMillis, position is PlaybackPosition.End))
    }

    override suspend fun clearVideos() = database.videoPositionDao().deleteAll()
}
