/*
 * Describes a weight unit, made up of a metric flag, a display name and an id, and passes it
 * between components through a Parcel.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightUnitModel implements Parcelable {
    public boolean metric;
    public String unitName;
    public int unitId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // metric travels as byte 1 or 0, and the reader treats any nonzero byte as true. Order
        // byte, string, int must match the private Parcel constructor.
        dest.writeByte(this.metric ? (byte) 1 : (byte) 0);
        dest.writeString(this.unitName);
        dest.writeInt(this.unitId);
    }

    public WeightUnitModel() {
    }

    private WeightUnitModel(Parcel in) {
        this.metric = in.readByte() != 0;
        this.unitName = in.readString();
        this.unitId = in.readInt();
    }

    public static final Parcelable.Creator<WeightUnitModel> CREATOR = new Parcelable.Creator<WeightUnitModel>() {
        @Override
        public WeightUnitModel createFromParcel(Parcel source) {
            return new WeightUnitModel(source);
        }

        @Override
        public WeightUnitModel[] newArray(int size) {
            return new WeightUnitModel[size];
        }
    };
}
