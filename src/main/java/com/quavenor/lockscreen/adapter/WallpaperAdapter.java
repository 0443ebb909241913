/*
 * Adapter for built-in wallpaper thumbnails: one entry for each WallpaperConfig.backgroundIds
 * value, plus a final entry drawn from bg_031. Each new view is a ReflectImageView. Its bitmap is
 * decoded at a reduced sample size that computeSampleSize works out from the picture's size and a
 * limit of 160000 pixels. Decoding happens only when a view is created.
 */
package com.quavenor.lockscreen.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.layout.widget.ReflectImageView;
import com.quavenor.lockscreen.other.WallpaperConfig;
import com.quavenor.lockscreen.util.Logger;

/**
 * 壁纸数据适配器
 */
public final class WallpaperAdapter extends BaseAdapter {
	private final String className = getClass().getSimpleName();
	Context context;

	public WallpaperAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		// The extra slot at index backgroundIds.length is the bg_031 entry in getView.
		return WallpaperConfig.backgroundIds.length + 1;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 根据图片的宽高并且指定最大像素来计算BitmapFactory.Options的inSampleSize
	 * @param options
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int maxNumOfPixels) {
		double w = options.outWidth;																						// 图片的宽度
		double h = options.outHeight;																						// 图片的高度
    	// A limit of -1 means no limit and gives 1; for example 1000 x 1600 with 160000 gives
    	// ceil(sqrt(10)) = ceil(3.16) = 4.
    	int initialSize = maxNumOfPixels == -1 ? 1 : (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels));					// 基于图片像素总数的采样
    	if (128 >= initialSize && maxNumOfPixels == -1) {
    		initialSize = 1;
    	}
    	int roundedSize;
    	// Up to 8, the size rises to the next power of two (3 becomes 4, 5 becomes 8); above 8, it
    	// is rounded up to a multiple of 8 (9 becomes 16).
    	if (initialSize <= 8) {
    		roundedSize = 1;
    		while (roundedSize < initialSize) {
    			roundedSize <<= 1;
    		}
    	}else {
    		roundedSize = (initialSize + 7) / 8 * 8;
    	}

    	return roundedSize;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView != null){
			Logger.debug(className, "getView convertView");
		} else {
			Logger.debug(className, "getView");
			ReflectImageView reflectImageView = new ReflectImageView(context);
			convertView = reflectImageView;
       
            BitmapFactory.Options options = new BitmapFactory.Options(); 
            // Reads the picture's size first, which the sample size is computed from.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), position == WallpaperConfig.backgroundIds.length
            		? R.drawable.bg_031 : WallpaperConfig.backgroundIds[position], options);
            // Cleared so the next decode returns pixels instead of only the sizes.
            options.inJustDecodeBounds = false;
            // Uses the outWidth and outHeight just filled in by the bounds-only decode, keeping
            // the output near 160000 pixels.
            options.inSampleSize = computeSampleSize(options, 160000);    										// 设置采样率
            options.outHeight = LockScreenApp.screenHeight - LockScreenApp.defaultLimit;						// 设置输出高
            options.outWidth = LockScreenApp.screenWidth;														// 设置输出宽

            // The last position has no entry in backgroundIds and uses bg_031 instead.
            if(position == WallpaperConfig.backgroundIds.length) {
            	reflectImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_031, options));
            }else {
             	reflectImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),WallpaperConfig.backgroundIds[position], options));  
            }
        }
		
		return convertView;
	}
}
