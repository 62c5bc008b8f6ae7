package com.ik.mp3.player.cutter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Same as the other creator, but builds parcelablenew objects.
 */
final class ParcelableNewItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new parcelablenew(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int n) {
        return new parcelablenew[n];
    }
}
