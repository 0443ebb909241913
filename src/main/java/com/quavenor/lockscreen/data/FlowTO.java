/*
 * Waterfall-flow item that can travel in a Parcel. Only icon, id and name are written and read
 * back, in that order, so title, total and position hold their defaults in an object rebuilt from
 * a Parcel. equals and hashCode are both derived from toString.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;

import com.quavenor.lockscreen.util.Logger;

/**
 * 系列详情瀑布流
 * 
 */
public class FlowTO extends ResourceInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = ParcelableCompat
            .newCreator(new FlowCreator());

    /**
     * Instance constant, 1 in every FlowTO.
     */
    public final int type = 1;

    public FlowTO() {}

    public FlowTO(Parcel in) {
        icon = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    // 对象ID
    public int id;
    // 游戏名称
    public String name;
    // 标题
    public String title;
    // 瀑布流计数
    public int total;
    // 瀑布流位置
    public int position;
    // 图标地址
    public String icon;

    @Override
    public final String getTitle() {
        return name;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the icon address as the description.
     */
    @Override
    public final String getDescription() {
        return icon;
    }

    public final String getName() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public final int getTotal() {
        return total;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FlowTO)) {
            return false;
        }
        return (this.toString().equals(obj.toString()));
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return String.format("%s_%d", getClass().getSimpleName(), title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each parcel write is logged at debug level through Logger.
        Logger.debug("FlowTO", "writeToParcel");
        // The write order icon, id, name must match the order the Parcel constructor reads.
        dest.writeString(icon);
        dest.writeInt(id);
        dest.writeString(name);
    }
}
