package com.quavenor.lockscreen.other;

import android.os.Environment;

import com.quavenor.gaodakey.R;

import java.io.File;

/**
 * 锁屏背景配置
 */
public final class WallpaperConfig {

	/**
	 * The built-in backgrounds in gallery order; WallpaperAdapter shows bg_031 after them.
	 */
	public static final int[] backgroundIds = { R.drawable.bg_001, R.drawable.bg_002,
			R.drawable.bg_003, R.drawable.bg_004, R.drawable.bg_005, R.drawable.bg_006,
			R.drawable.bg_007, R.drawable.bg_008, R.drawable.bg_009, R.drawable.bg_010,
			R.drawable.bg_011, R.drawable.bg_012, R.drawable.bg_013, R.drawable.bg_014,
			R.drawable.bg_015, R.drawable.bg_016, R.drawable.bg_017, R.drawable.bg_018,
			R.drawable.bg_019, R.drawable.bg_020, R.drawable.bg_021, R.drawable.bg_022,
			R.drawable.bg_023, R.drawable.bg_024, R.drawable.bg_025, R.drawable.bg_026,
			R.drawable.bg_027, R.drawable.bg_028, R.drawable.bg_029, R.drawable.bg_030 };

	/** 用户自定义的锁屏图片 */
	public static final File diyPicFile = new File(Environment.getExternalStorageDirectory(),
			"lockscreen_diy.jpg");
}
