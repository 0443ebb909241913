/*
 * Full game record that can travel in a Parcel. writeToParcel packs the int fields into one array,
 * the time, size and id values into a long array and the text fields into a string array, then
 * writes three string lists. The Parcel constructor unpacks them from the same array positions, so
 * both sides must change together. equals and hashCode go through toString, which keys on the
 * class name and id only.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 游戏详细信息TO
 * 
 */
public class GameTO extends ResourceInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = ParcelableCompat
            .newCreator(new GameCreator());

    public GameTO() {
    }

    /**
     * Reads mirror writeToParcel: 7 ints, 5 longs, 9 strings, then the tags, images and videos
     * lists, in that order.
     */
    public GameTO(Parcel in) {
        // The index order mirrors the int array in writeToParcel: score, playCount, rank, level,
        // minAge, bannerCount, weight.
        int[] ints = new int[7];
        in.readIntArray(ints);
        int index = 0;
        this.score = ints[index++];
        this.playCount = ints[index++];
        this.rank = ints[index++];
        this.level = ints[index++];
        this.minAge = ints[index++];
        this.bannerCount = ints[index++];
        this.weight = ints[index++];

        long[] longs = new long[5];
        in.readLongArray(longs);
        index = 0;
        // Position 0 holds the update time; a null updateDate is written as 0, so it reads back as
        // a Date at the epoch.
        updateDate = new Date(longs[index++]);
        this.sizeBytes = longs[index++];
        this.id = longs[index++];
        this.createTime = longs[index++];
        this.lastPlayed = longs[index++];

        String[] strings = new String[9];
        in.readStringArray(strings);
        index = 0;
        // The string order title, developer, version, packageName, summary, icon, screenshot, url,
        // category matches the array writeToParcel builds.
        this.title = strings[index++];
        this.developer = strings[index++];
        this.version = strings[index++];
        this.packageName = strings[index++];
        this.summary = strings[index++];
        this.icon = strings[index++];
        this.screenshot = strings[index++];
        this.url = strings[index++];
        this.category = strings[index++];

        // readStringList fills the lists created by the field initializers, which run before this
        // constructor body; the order tags, images, videos must match the writes.
        in.readStringList(this.tags);
        in.readStringList(this.images);
        in.readStringList(this.videos);
    }

    // 对象ID
    public Long id;
    // 游戏名称
    public String title;
    // 开发商
    public String developer;
    // 版本号
    public String version;
    // 包名
    public String packageName;
    // 描述
    public String summary;
    // 图标地址
    public String icon;
    // 海报地址
    public String screenshot;
    // 下载地址
    public String url;
    // 分类
    public String category;
    // 下载次数
    public int playCount;
    // 大小
    public Long sizeBytes;
    // 更新日期
    public Date updateDate;
    // 评分
    public int score;
    // 难度
    public int rank;
    // 最低年龄
    public int minAge;
    // 等级
    public int level;
    // 标签
    public List<String> tags = new ArrayList<String>();
    // 权重
    public int weight;
    // 上次玩的时间
    public Long lastPlayed;
    // 创建时间
    public Long createTime;
    // 横幅广告条
    public int bannerCount;
    // 图片列表
    public List<String> images = new ArrayList<String>();
    // 视频列表
    public List<String> videos = new ArrayList<String>();

    @Override
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the icon address as the description.
     */
    @Override
    public final String getDescription() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GameTO)) {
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
        // For id 7 this gives "GameTO_7", so two GameTO objects with the same id are equal
        // whatever their other fields.
        return String.format("%s_%d", getClass().getSimpleName(), id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(new int[] { score, playCount, rank, level, minAge,
                bannerCount, weight });
        // The long positions are update time, sizeBytes, id, createTime, lastPlayed, the same
        // positions the constructor reads.
        dest.writeLongArray(new long[] { updateDate == null ? 0
                : updateDate.getTime(), sizeBytes, id, createTime, lastPlayed });
        dest.writeStringArray(new String[] { title, developer, version,
                packageName, summary, icon, screenshot, url, category });
        // The lists go last, after all three arrays, matching where the constructor reads them.
        dest.writeStringList(tags);
        dest.writeStringList(images);
        dest.writeStringList(videos);
    }
}
