package com.galrelor.videoplayer.data.cache

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase

/** The video player's own database: where the member stopped in each video. */
@Database(entities = [VideoPositionEntity::class], version = 1, exportSchema = false)
abstract class VirtualWellnessDatabase : RoomDatabase() {
    abstract fun videoPositionDao(): VideoPositionDao
}

/** The last known position in a video; [watched] once it was played to its end. */
@Entity(tableName = "video_position")
data class VideoPositionEntity(
    @PrimaryKey @ColumnInfo(name = "video_id") val videoId: String,
    @ColumnInfo(name = "position_millis") val positionMillis: Long,
    @ColumnInfo(name = "watched") val watched: Boolean,
)

@Dao
interface VideoPositionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(position: VideoPositionEntity)

    @Query("DELETE FROM video_position")
    suspend fun deleteAll()
}
