/*
 * Parcelable creator callbacks that rebuild a NetgameTO through its Parcel constructor and
 * allocate NetgameTO arrays; the class loader argument goes unused.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class NetgameParcelCreator implements ParcelableCompatCreatorCallbacks {
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new NetgameTO(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new NetgameTO[size];
	}
}
