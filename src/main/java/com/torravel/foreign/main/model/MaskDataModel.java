/*
 * Holds one mask's numeric settings (id, a two-slot pairValues array, size, offset, alpha and
 * rotation) and passes them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the fields in exactly the same order, because a Parcel
 * stores values by position and not by name.
 */
package com.torravel.foreign.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MaskDataModel implements Parcelable {

    public static int modeOne = 1;
    public static int modeTwo = 2;


    /**
     * The public constructor starts pairValues as two zeros, so callers can set index 0 and 1 at
     * once; an instance rebuilt from a Parcel instead gets whatever length was written.
     */
    public MaskDataModel() {
        this.pairValues = new int[2];
    }

    public int maskId;
    public int[] pairValues;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int alpha;
    public int rotation;

    public static final Creator<MaskDataModel> CREATOR = new Creator<MaskDataModel>() {
        @Override
        public MaskDataModel createFromParcel(Parcel in) {
            return new MaskDataModel(in);
        }

        @Override
        public MaskDataModel[] newArray(int size) {
            return new MaskDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maskId);
        // writeIntArray stores the length before the values, so createIntArray below rebuilds an
        // array of that same length, null included.
        dest.writeIntArray(this.pairValues);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
        dest.writeInt(this.alpha);
        dest.writeInt(this.rotation);
    }

    protected MaskDataModel(Parcel in) {
        this.maskId = in.readInt();
        this.pairValues = in.createIntArray();
        this.width = in.readInt();
        this.height = in.readInt();
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.alpha = in.readInt();
        this.rotation = in.readInt();
    }
}
