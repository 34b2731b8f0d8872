/*
 * Caches one pass per row of the "passes" table, keyed by id, with session counts, flags, program
 * and site data and the owning client. Dates are held as strings exactly as given, so they compare
 * and hash as text, not as points in time. Rows expire with the inherited defaults, one day after
 * their timestamp. equals, hashCode and toString cover all fifteen columns and leave out the
 * timestamp, so a re-saved copy stays equal.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "passes")
class PassEntity(
    //region id
    @PrimaryKey
    @ColumnInfo(name = "id")
    val passId: Long,
    //endregion
    //region productId
    @ColumnInfo(name = "product_id")
    val productId: Long,
    //endregion
    //region name
    @ColumnInfo(name = "name")
    val passName: String,
    //endregion
    //region totalSessions
    @ColumnInfo(name = "total_sessions")
    val totalSessions: Int,
    //endregion
    //region sessionsRemaining
    @ColumnInfo(name = "sessions_remaining")
    val sessionsRemaining: Int,
    //endregion
    //region isActive
    @ColumnInfo(name = "is_active")
    val active: Boolean,
    //endregion
    //region expirationDate
    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,
    //endregion
    //region activatedDate
    @ColumnInfo(name = "activated_date")
    val activatedDate: String,
    //endregion
    //region paymentDate
    @ColumnInfo(name = "payment_date")
    val paymentDate: String,
    //endregion
    //region isUnlimited
    @ColumnInfo(name = "is_unlimited")
    val unlimited: Boolean,
    //endregion
    //region programId
    @ColumnInfo(name = "program_id")
    val programId: Int,
    //endregion
    //region programType
    @ColumnInfo(name = "program_type")
    val programType: String,
    //endregion
    //region siteName
    @ColumnInfo(name = "site_name")
    val siteName: String,
    //endregion
    //region siteId
    @ColumnInfo(name = "site_id")
    val siteId: Long,
    //endregion
    //region clientId
    @ColumnInfo(name = "client_id")
    val clientId: Long
) : TimestampedEntity() {

    //region Markers
    companion object PassMarker

    //endregion
    //region overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassEntity) return false

        // Fields are checked in declaration order and the first mismatch returns false without
        // checking the rest.
        if (passId != other.passId) return false
        if (productId != other.productId) return false
        if (passName != other.passName) return false
        if (totalSessions != other.totalSessions) return false
        if (sessionsRemaining != other.sessionsRemaining) return false
        if (active != other.active) return false
        // Date strings compare by exact text, so the same day written in two formats counts as a
        // difference.
        if (expirationDate != other.expirationDate) return false
        if (activatedDate != other.activatedDate) return false
        if (paymentDate != other.paymentDate) return false
        if (unlimited != other.unlimited) return false
        if (programId != other.programId) return false
        if (programType != other.programType) return false
        if (siteName != other.siteName) return false
        if (siteId != other.siteId) return false
        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash; Long fields go through
        // Long.hashCode, while Int fields are added directly.
        var result = passId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + passName.hashCode()
        result = 31 * result + totalSessions
        result = 31 * result + sessionsRemaining
        // A true flag adds 1 and false adds 0; for example a running result of 100 becomes 3,100
        // or 3,101.
        result = 31 * result + if (active) 1 else 0
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + activatedDate.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + if (unlimited) 1 else 0
        result = 31 * result + programId
        result = 31 * result + programType.hashCode()
        result = 31 * result + siteName.hashCode()
        // Int overflow wraps silently, so the hash may turn negative over the fifteen steps; it
        // only has to agree with equals.
        result = 31 * result + siteId.hashCode()
        result = 31 * result + clientId.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads CachedPass rather than the class name, and the timestamp is not printed.
        return "CachedPass(id=$passId, productId=$productId, name=$passName, totalSessions=$totalSessions, sessionsRemaining=$sessionsRemaining, " +
                "isActive=$active, expirationDate=$expirationDate, activatedDate=$activatedDate, paymentDate=$paymentDate, isUnlimited=$unlimited, " +
                "programId=$programId, programType=$programType, siteName=$siteName, siteId=$siteId, clientId=$clientId)"
    }
    //endregion
}
