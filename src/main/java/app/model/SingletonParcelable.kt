package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class SingletonParcelable: Parcelable {

    object FirstSingleton: SingletonParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstSingleton> = object : Parcelable.Creator<FirstSingleton> {
            override fun createFromParcel(parcel: Parcel): FirstSingleton {
                parcel.readInt()
                return FirstSingleton
            }

            override fun newArray(size: Int): Array<FirstSingleton?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object SecondSingleton: SingletonParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondSingleton> = object : Parcelable.Creator<SecondSingleton> {
            override fun createFromParcel(parcel: Parcel): SecondSingleton {
                parcel.readInt()
                return SecondSingleton
            }

            override fun newArray(size: Int): Array<SecondSingleton?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object ThirdSingleton: SingletonParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdSingleton> = object : Parcelable.Creator<ThirdSingleton> {
            override fun createFromParcel(parcel: Parcel): ThirdSingleton {
                parcel.readInt()
                return ThirdSingleton
            }

            override fun newArray(size: Int): Array<ThirdSingleton?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
