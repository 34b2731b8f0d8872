/*
 * Room row of the user table: one user's profile fields, keyed by the user id alone, so saving a
 * user with an id already present targets that same row.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room uses the ColumnInfo names exactly as written. The first name lives in First_name with a
 * capital, unlike the other columns, so queries and migrations must use that spelling.
 */
@Entity(tableName = "user")
data class CachedUser(
    @PrimaryKey @ColumnInfo(name = "id") val userId: Long,
    @ColumnInfo(name = "username") val username: String,
    @ColumnInfo(name = "First_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "zip") val zip: String,
    @ColumnInfo(name = "gender") val gender: String,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "marketing_opt_in") val isMarketingOptIn: Boolean,
    @ColumnInfo(name = "mobile_phone") val mobilePhone: String,
    @ColumnInfo(name = "profile_image_url") val profileImageUrl: String,
) : TimestampedEntity()
