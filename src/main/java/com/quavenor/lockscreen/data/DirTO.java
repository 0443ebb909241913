/*
 * Directory record that can travel in a Parcel. writeToParcel emits itemCount, then the publish
 * time in milliseconds, then six strings, and the Parcel constructor reads them back in that same
 * order, so both must change together. equals and hashCode both go through toString.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;

import java.util.Date;

/**
 * 元数据对象
 * 
 */
public class DirTO extends ResourceInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = ParcelableCompat.newCreator(new DirCreator());

    public DirTO() {}

    public DirTO(Parcel in) {
        itemCount = in.readInt();

        // A null publishDate is written as 0, so it comes back as a Date at the epoch rather than
        // as null.
        publishDate = new Date(in.readLong());

        // The array size must equal the six strings writeToParcel writes, in the shared order id,
        // name, icon, description, tags, type name.
        String[] arrays = new String[6];
        in.readStringArray(arrays);
        int index = 0;
        id = arrays[index++];
        name = arrays[index++];
        icon = arrays[index++];
        description = arrays[index++];
        tags = arrays[index++];
        dataType = DataType.valueOf(arrays[index++]);
    }

    // 对象ID
    public String id;
    // 目录名称
    public String name;
    // 描述
    public String description;
    // 标签
    public String tags;
    // 数据类型
    public DataType dataType;
    // 目录底下的总条数
    public int itemCount;
    // 发布时间
    public Date publishDate;
    // 目录对应的图标
    public String icon;

    @Override
    public final String getTitle() {
        return name;
    }

    /**
     * Returns the icon string, not the description field.
     */
    @Override
    public final String getDescription() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality uses only the class name and id.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DirTO)) {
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
        // For id "42" this gives "DirTO_42"; a null id gives "DirTO_null", so all DirTO objects
        // without an id are equal.
        return String.format("%s_%s", getClass().getSimpleName(), id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemCount);
        dest.writeLong(publishDate == null ? 0 : publishDate.getTime());
        String[] arrays = new String[] { id, name, icon, description, tags,
                dataType.name() };
        dest.writeStringArray(arrays);
    }
}
