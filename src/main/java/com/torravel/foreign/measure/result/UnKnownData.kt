/*
 * Carries one unassigned measurement from Gson-read data to the screens and through Parcels.
 * Fields map by their SerializedName keys. isSelected is @Transient, so Gson neither writes nor
 * reads it, yet it does travel in the Parcel.
 */
package com.torravel.foreign.measure.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A measurement the scale sent that belongs to no user yet; it waits to be assigned or deleted.
 * timeStamp is in seconds.
 */
class UnKnownData(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("weight")
        var weight: Float = 0f,
        @SerializedName("bodyfat")
        var bodyfat: Float = 0f,
        @SerializedName("time_stamp")
        var timeStamp: String = "0"
) : Parcelable {

    @Transient
    var isSelected = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFloat(weight)
        dest.writeFloat(bodyfat)
        dest.writeString(timeStamp)
        // A Parcel has no boolean write here, so selection goes as 1 or 0.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnKnownData> {
        override fun createFromParcel(source: Parcel): UnKnownData {
            // Reads in the order writeToParcel wrote: id, weight, bodyfat, timeStamp. A null
            // string falls back to the same defaults the constructor uses.
            val data = UnKnownData(source.readString() ?: "", source.readFloat(), source.readFloat(), source.readString() ?: "0")
            // Only 1 counts as selected.
            data.isSelected = source.readInt() == 1
            return data
        }

        override fun newArray(size: Int): Array<UnKnownData?> = arrayOfNulls(size)
    }
}
