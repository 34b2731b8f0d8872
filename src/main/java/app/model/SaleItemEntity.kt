/*
 * A Parcelable sale line that holds a description, a sale date and a purchase amount.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import java.util.Date

data class SaleItemEntity(val description: String,
                          val saleDate: Date,
                          val purchaseAmount: BigDecimal):Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the string first, then the date and the amount
     * as Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) { writeString(description); writeSerializable(saleDate); writeSerializable(purchaseAmount) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleItemEntity> = object : Parcelable.Creator<SaleItemEntity> {
            // Fields are read back in write order; a null string throws through !!, and the casts
            // fail if other types were written.
            override fun createFromParcel(`in`: Parcel) = SaleItemEntity(`in`.readString()!!,
                `in`.readSerializable() as Date,
                `in`.readSerializable() as BigDecimal)

            override fun newArray(size: Int) = Array<SaleItemEntity?>(size) { null }
        }
    }
}
