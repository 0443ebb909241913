/*
 * Web-game record that can travel in a Parcel, using the same packed int, long and string array
 * layout as GameTO, followed by images, videos and comments lists. Only those parceled fields
 * survive a round trip; the fields declared after comments, such as channelId, the rating counts
 * and the package data, keep their defaults in an object rebuilt from a Parcel. equals and
 * hashCode use toString, which keys on class name and id.
 */
package com.quavenor.lockscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 网页游戏
 * 
 */
public class NetgameTO extends ResourceInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = ParcelableCompat
            .newCreator(new NetgameParcelCreator());

    public NetgameTO() {
    }

    /**
     * Layout matches writeToParcel: 7 ints, 5 longs, 9 strings, then the images, videos and
     * comments lists. updateTime is not carried.
     */
    public NetgameTO(Parcel in) {
        // The order mirrors the int array writeToParcel builds: score, playCount, rank, level,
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
        // A null updateDate is written as 0, so it reads back as a Date at the epoch, not as null.
        updateDate = new Date(longs[index++]);
        this.sizeBytes = longs[index++];
        this.id = longs[index++];
        this.createTime = longs[index++];
        this.lastPlayed = longs[index++];

        String[] strings = new String[9];
        in.readStringArray(strings);
        index = 0;
        // The string order title, developer, version, packageName, summary, icon, screenshot, url,
        // category matches writeToParcel.
        this.title = strings[index++];
        this.developer = strings[index++];
        this.version = strings[index++];
        this.packageName = strings[index++];
        this.summary = strings[index++];
        this.icon = strings[index++];
        this.screenshot = strings[index++];
        this.url = strings[index++];
        this.category = strings[index++];

        // Reads into the lists made by the field initializers, which run before this body; the
        // order images, videos, comments must match the writes.
        in.readStringList(this.images);
        in.readStringList(this.videos);
        in.readStringList(this.comments);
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
    // 权重
    public int weight;
    // 上次玩的时间
    public Long lastPlayed;
    // 创建时间
    public Long createTime;
    // 横幅广告条
    public int bannerCount;

    /**
     * Left out of the parcel layout, so it is null after unparceling.
     */
    public Long updateTime;
    // 图片列表
    public List<String> images = new ArrayList<String>();
    // 视频列表
    public List<String> videos = new ArrayList<String>();
    // 评论
    public List<String> comments = new ArrayList<String>();
    // 以下字段由NetgameParser赋值
    public long channelId;
    public int badRatingCount;
    public int categoryId;
    public String categoryName;
    public long resourceTypeId;
    public String resourceTypeName;
    public String chargeTypeName;
    public int commentCount;
    public String enName;
    public int goodRatingCount;
    public int hotCount;
    public String lang;
    public long pkgId;
    public long fileSize;
    public String pkgName;
    /**
     * downUrls and urls start empty and are not parceled.
     */
    public List<String> downUrls = new ArrayList<String>();
    public List<String> urls = new ArrayList<String>();
    public int verCode;
    public String verName;
    public int stars;

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getDescription() {
        // Returns the icon address as the description.
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NetgameTO)) {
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
        // For id 5 this gives "NetgameTO_5"; only the id decides equality.
        return String.format("%s_%d", getClass().getSimpleName(), id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(new int[] { score, playCount, this.rank, level, minAge,
            bannerCount, weight });
        // The long positions are update time, sizeBytes, id, createTime, lastPlayed, the same
        // positions the constructor reads.
        dest.writeLongArray(new long[] { updateDate == null ? 0
                : updateDate.getTime(), sizeBytes, id, createTime, lastPlayed });
        dest.writeStringArray(new String[] { title, developer, version,
                packageName, summary, icon, screenshot, url, category });
        // The lists come after the three arrays, in the order images, videos, comments.
        dest.writeStringList(images);
        dest.writeStringList(videos);
        dest.writeStringList(comments);
    }

}
