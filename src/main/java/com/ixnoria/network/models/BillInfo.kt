/*
 * Holds one bill's fields as strings that Gson fills from Arabic JSON keys, and lets a bill travel
 * between Android components as a Parcelable. Every field has a default, so the class also has a
 * no-argument constructor. writeToParcel and createFromParcel must keep the same six-field order,
 * or values land in the wrong properties.
 */
package com.ixnoria.network.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillInfo(

    @SerializedName("رقم الفاتورة") var billID: String = "",

    @SerializedName("المدينة") var city: String = "",

    @SerializedName("المطعم") var restraunt: String = "",

    @SerializedName("المبلغ الكلي") var amountTotal: String = "",

    @SerializedName("المدفوع") var amountPaid: String = "",

    @SerializedName("الملاحظات") var notes: String = ""

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillInfo> {
            // Reads the strings back in exactly the order writeToParcel wrote them: id, city,
            // restaurant, total, paid, notes.
            override fun createFromParcel(parcel: Parcel): BillInfo {
                return BillInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BillInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    fun colon() = ":"

    fun emptyString() = ""

    /**
     * This is a plain text comparison, not a numeric one. Any amountPaid other than the exact
     * string "0", for example "150", counts as paid.
     */
    fun isPaid() = amountPaid != "0"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this@BillInfo.billID)
        parcel.writeString(this@BillInfo.city)
        parcel.writeString(this@BillInfo.restraunt)
        parcel.writeString(this@BillInfo.amountTotal)
        parcel.writeString(this@BillInfo.amountPaid)
        parcel.writeString(this@BillInfo.notes)
    }
}
