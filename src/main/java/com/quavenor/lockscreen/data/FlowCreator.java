/*
 * Creator callbacks that rebuild a FlowTO from a Parcel and allocate FlowTO arrays; FlowTO.CREATOR
 * wraps them with ParcelableCompat.newCreator.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class FlowCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new FlowTO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlowTO[size];
    }
}
