package com.ik.mp3.player.cutter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for parcelable; newArray returns n null slots.
 */
final class ParcelableItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new parcelable(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int n) {
        return new parcelable[n];
    }
}
