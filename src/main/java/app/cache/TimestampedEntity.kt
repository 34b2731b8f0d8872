/*
 * Base class giving Expirable entities a timestamp column, which defaults to the creation time.
 */
package app.cache

import androidx.room.ColumnInfo

abstract class TimestampedEntity(
    @ColumnInfo(name = "timestamp")
    override var timestamp: Long = System.currentTimeMillis()
) : Expirable {
    //region Markers
    companion object TimestampedEntityMarker
    //endregion
}
