/*
 * Holds per-city money, fee, percentage and sales figures, filled by Gson from JSON keys given in
 * @SerializedName and passable between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: one writes the fields as positional values in a fixed
 * order, and the other reads them back in that same order into the constructor. Any change to the
 * field list must be made in both places.
 */
package com.ixnoria.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and JSON keys
 * that are absent keep these defaults. The keys are written as Unicode escapes and must match the
 * JSON exactly; one of them begins with a space.
 */
data class SalaryInfo(
    @SerializedName("\u0631\u0642\u0645 \u0627\u0644\u0645\u062f\u064a\u0646\u0629")
    var cityId: String = "",

    @SerializedName("\u0627\u0644\u0645\u062f\u064a\u0646\u0629")
    var city: String = "",

    @SerializedName("\u0627\u0644\u0645\u0628\u0644\u063a \u0627\u0644\u0643\u0644\u064a")
    var totalAmount: String = "",

    @SerializedName("\u0627\u0644\u0645\u062f\u0641\u0648\u0639")
    var paidAmount: String = "",

    @SerializedName("\u0646\u0633\u0628\u0629 \u0627\u0644\u0645\u062f\u0641\u0648\u0639 \u066a")
    var paidPercentage: Float = 0f,

    @SerializedName(" \u0627\u062c\u0648\u0631 \u0627\u0646\u062a\u0631\u0646\u062a")
    var internetFees: String = "",

    @SerializedName("\u0627\u062c\u0648\u0631 \u062a\u0633\u0644\u0633\u0644 \u0627\u0644\u0645\u0637\u0639\u0645 \u0628\u0627\u0644\u062a\u0637\u0628\u064a\u0642")
    var restRankFees: String = "",

    @SerializedName("\u0627\u062c\u0648\u0631 \u0648\u0631\u0642 \u0627\u0644\u0637\u0627\u0628\u0639\u0629")
    var printingPaperFees: String = "",

    @SerializedName("\u0645\u062c\u0645\u0648\u0639 \u0627\u0644\u0645\u0628\u064a\u0639\u0627\u062a")
    var salesTotal: Int = 0,

    @SerializedName("\u0646\u0633\u0628\u0629 \u0627\u0644\u0645\u0628\u064a\u0639\u0627\u062a \u066a")
    var salesPercentage: Float = 0f,

    @SerializedName("\u0631\u0627\u062a\u0628 \u0627\u0644\u0645\u0646\u062f\u0648\u0628 \u0627\u0644\u0623\u0633\u0645\u064a")
    var salaryBase: String? = "",

    @SerializedName("\u0646\u0633\u0628\u0629 \u0627\u0644\u0623\u0633\u062a\u0642\u0637\u0627\u0639 \u066a")
    var salaryCutoffPercentage: Float = 0f,

    @SerializedName("\u0631\u0627\u062a\u0628 \u0627\u0644\u0645\u0646\u062f\u0648\u0628 \u0628\u0639\u062f \u0627\u0644\u0623\u0633\u062a\u0642\u0637\u0627\u0639")
    var salaryAfterCutoff: Int = 0,

    @SerializedName("\u0646\u0633\u0628\u0629 \u0627\u0644\u062d\u0648\u0627\u0641\u0632 \u066a")
    var salaryBonusPercentage: Int = 0,

    @SerializedName("\u0631\u0627\u062a\u0628 \u0627\u0644\u0645\u0646\u062f\u0648\u0628 \u0627\u0644\u0646\u0647\u0627\u0626\u064a")
    var salaryFinal: Int = 0

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryInfo> = object : Parcelable.Creator<SalaryInfo> {
            // Arguments follow the order of writeToParcel. All strings use !! except the eleventh,
            // salaryBase, which is nullable. The other strings come from non-null properties, so a
            // parcel written by writeToParcel gives non-null values there.
            override fun createFromParcel(parcel: Parcel): SalaryInfo {
                return SalaryInfo(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readFloat(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt(), parcel.readFloat(), parcel.readString(),
                    parcel.readFloat(), parcel.readInt(), parcel.readInt(), parcel.readInt()
                )
            }

            // The framework fills this array itself, so it starts as nulls of the requested size.
            override fun newArray(size: Int): Array<SalaryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This sequence is the parcel layout. Reordering or adding a field here without the same
    // change in createFromParcel shifts every later value into the wrong slot. flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(city)
        parcel.writeString(totalAmount)
        parcel.writeString(paidAmount)
        parcel.writeFloat(paidPercentage)
        parcel.writeString(internetFees)
        parcel.writeString(restRankFees)
        parcel.writeString(printingPaperFees)
        parcel.writeInt(salesTotal)
        parcel.writeFloat(salesPercentage)
        // Only this string may be null; writeString accepts null and the reader keeps it without
        // !!.
        parcel.writeString(salaryBase)
        parcel.writeFloat(salaryCutoffPercentage)
        parcel.writeInt(salaryAfterCutoff)
        parcel.writeInt(salaryBonusPercentage)
        parcel.writeInt(salaryFinal)
    }
}
