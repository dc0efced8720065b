/*
 * Pairs an integer value with display text for the spinners and makes the pair Parcelable.
 * getTitle supplies the text shown.
 */
package com.ixnoria.ui

import android.os.Parcel
import android.os.Parcelable

class SpinnerItem(val value: Int, val text: String) : Parcelable, SpinnerItemInterface {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: value first, then text.
        dest.writeInt(value)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    override fun getTitle(): String {
        return text
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SpinnerItem> = object : Parcelable.Creator<SpinnerItem> {

            override fun createFromParcel(`in`: Parcel): SpinnerItem {
                return SpinnerItem(`in`.readInt(), `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<SpinnerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
