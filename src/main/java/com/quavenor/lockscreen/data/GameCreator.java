/*
 * Creator callbacks that rebuild a GameTO from a Parcel and allocate GameTO arrays; GameTO.CREATOR
 * wraps them with ParcelableCompat.newCreator.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class GameCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new GameTO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameTO[size];
    }
}
