/*
 * Caches one payment method per row of "payment_method", keyed by a string id, holding card type,
 * last four digits, expiry, gift card id, balance and site. Balance and dates are stored as
 * strings, so comparisons are textual. Rows use the inherited one-day expiry. Equality and hashing
 * span all ten columns and omit the timestamp.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payment_method")
class PaymentMethodEntity(
    //region id
    @PrimaryKey
    @ColumnInfo(name = "id")
    val paymentMethodId: String,
    //endregion
    //region billingInfoId
    @ColumnInfo(name = "billing_info_id")
    val billingInfoId: Long,
    //endregion
    //region type
    @ColumnInfo(name = "type")
    val paymentType: String,
    //endregion
    //region creditCardType
    @ColumnInfo(name = "credit_card_type")
    val creditCardType: String,
    //endregion
    //region creditCardLastFourDigits
    @ColumnInfo(name = "credit_card_last_four_digits")
    val creditCardLastFourDigits: String,
    //endregion
    //region expirationDate
    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,
    //endregion
    //region giftCardId
    @ColumnInfo(name = "gift_card_id")
    val giftCardId: String,
    //endregion
    //region balance
    @ColumnInfo(name = "balance")
    val balance: String,
    //endregion
    //region siteId
    @ColumnInfo(name = "site_id")
    val siteId: Int,
    //endregion
    //region siteName
    @ColumnInfo(name = "site_name")
    val siteName: String
    //endregion
) : TimestampedEntity() {

    //region Markers
    companion object PaymentMethodMarker

    //endregion
    //region overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodEntity) return false

        // A String key compares by content, so ids that differ only in letter case are different
        // methods.
        if (paymentMethodId != other.paymentMethodId) return false
        if (billingInfoId != other.billingInfoId) return false
        if (paymentType != other.paymentType) return false
        if (creditCardType != other.creditCardType) return false
        if (creditCardLastFourDigits != other.creditCardLastFourDigits) return false
        if (expirationDate != other.expirationDate) return false
        if (giftCardId != other.giftCardId) return false
        // balance is compared as text, so "10.0" and "10.00" are unequal.
        if (balance != other.balance) return false
        if (siteId != other.siteId) return false
        if (siteName != other.siteName) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeded by the id's String hash, then each field is folded in as 31 × result + its hash.
        var result = paymentMethodId.hashCode()
        result = 31 * result + billingInfoId.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + creditCardType.hashCode()
        result = 31 * result + creditCardLastFourDigits.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + giftCardId.hashCode()
        result = 31 * result + balance.hashCode()
        // siteId is an Int and is added as it is, with no hashCode call.
        result = 31 * result + siteId
        result = 31 * result + siteName.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the last four digits and gift card id as stored, without masking.
        return "CachedPaymentMethod(id=$paymentMethodId, billingInfoId=$billingInfoId, type=$paymentType, creditCardType=$creditCardType, " +
                "creditCardLastFourDigits=$creditCardLastFourDigits, expirationDate=$expirationDate, giftCardId=$giftCardId, balance=$balance, " +
                "siteId=$siteId, siteName=$siteName)"
    }
    //endregion
}
