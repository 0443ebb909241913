/*
 * Decodes an image file into a Drawable, sampled down using the screen size kept in LockScreenApp.
 */
package com.quavenor.lockscreen.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.adapter.WallpaperAdapter;

/**
 * 按屏幕尺寸采样加载图片文件
 * 
 */
public final class BitmapUtil {

    public static Drawable loadDrawable(Resources res, String filePath) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // outHeight and outWidth are filled in by hand with the screen height less defaultLimit
        // and the screen width, so computeSampleSize works from the screen size and not from the
        // file's own size.
        bitmapOptions.outHeight = (LockScreenApp.screenHeight - LockScreenApp.defaultLimit);
        bitmapOptions.outWidth = LockScreenApp.screenWidth;
        bitmapOptions.inSampleSize = WallpaperAdapter.computeSampleSize(bitmapOptions,
                256 * 1024);
        // decodeFile returns null when the file cannot be decoded, and that null is still wrapped
        // in a BitmapDrawable.
        Bitmap lockscreenImg = BitmapFactory.decodeFile(filePath, bitmapOptions);
        return new BitmapDrawable(res, lockscreenImg);
    }

}
