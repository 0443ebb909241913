/*
 * Creator callbacks that rebuild a DirTO from a Parcel and allocate DirTO arrays; DirTO.CREATOR
 * wraps them with ParcelableCompat.newCreator.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class DirCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new DirTO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DirTO[size];
    }
}
