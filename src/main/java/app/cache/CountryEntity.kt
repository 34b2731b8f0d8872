/*
 * Maps one row of the "country" table, keyed by id, with a nullable phone code. Its duration of 30
 * uses the inherited DAYS unit, so isExpired turns true once more than 2,592,000,000 ms separate
 * the timestamp from now. Equality, hashing and the text form use the four columns and leave out
 * the timestamp, so a refreshed copy of the same country compares equal.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "country"
)
class CountryEntity(
    //region id
    @PrimaryKey
    @ColumnInfo(name = "id")
    val countryId: Int,
    //endregion
    //region name
    @ColumnInfo(name = "name")
    val countryName: String,
    //endregion
    //region code
    @ColumnInfo(name = "code")
    val countryCode: String,
    //endregion
    //region phoneCode
    @ColumnInfo(name = "phone_code")
    val phoneCode: String?
    //endregion
) : TimestampedEntity() {

    //region Markers
    companion object CountryMarker

    //endregion

    //region overrides
    override val duration: Long
        get() = 30L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryEntity) return false

        if (countryId != other.countryId) return false
        if (countryName != other.countryName) return false
        if (countryCode != other.countryCode) return false
        if (phoneCode != other.phoneCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryId
        result = 31 * result + countryName.hashCode()
        result = 31 * result + countryCode.hashCode()
        // phoneCode is nullable, so a missing code contributes 0 to the hash instead of failing.
        result = 31 * result + (phoneCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CachedCountry(id=$countryId, name=$countryName, code=$countryCode, phoneCode=$phoneCode)"
    }
    //endregion
}
