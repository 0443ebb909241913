/*
 * Application class that, once created, builds the app-wide networking objects and the screen
 * metrics that other code reads through static members. onCreate sets the singleton, creates two
 * disk caches under the app cache directory, and registers the data parsers. It then starts a main
 * request queue and an image request queue, measures the screen and reads the package version.
 * addRequest, getImageLoader and the static fields hold meaningful values only after onCreate has
 * run.
 */
package com.quavenor.lockscreen;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sybelix.net.toolkit.image.ImageLoader;
import com.sybelix.net.toolkit.core.Bootstrap;
import com.sybelix.net.toolkit.core.Cache;
import com.sybelix.net.toolkit.core.Request;
import com.sybelix.net.toolkit.core.RequestQueue;
import com.sybelix.net.toolkit.core.http.DiskBasedCache;
import com.sybelix.net.toolkit.core.http.ObjectRegistry;
import com.quavenor.lockscreen.data.DirParser;
import com.quavenor.lockscreen.data.FlowParser;
import com.quavenor.lockscreen.data.NetgameParser;
import com.quavenor.lockscreen.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LockScreenApp extends Application {

	private final String logTag = this.getClass().getSimpleName();

	public static int defaultLimit = 25;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean isLargeScreen;// 大于6寸
	public static float density;
	public static float pixelScale;// 按照480屏做缩放比例
	public static int versionCode;
	public static String versionName;
	
	/** 根据像素在不同的手机做自动缩放 */
	public static int scalePixels(int pixel) {
		// Scales a pixel count laid out for a 480-pixel-wide screen; with pixelScale 2.25, 100
		// becomes 225, and any fraction is dropped by the int cast.
		return (int) (pixel * pixelScale);
	}

	private static LockScreenApp instance;

	public static LockScreenApp getInstance() {
		return instance;
	}

	private RequestQueue mainQueue;
	private RequestQueue imageQueue;

	private Cache mainCache;
	private Cache imageCache;

	private ImageLoader imageLoader;

	/**
	 * Returns a subdirectory of the app cache directory, creating it if absent; an existing
	 * directory is reused as is.
	 */
	private File createCacheDir(final String dirName) {
		final File cacheDir = new File(getCacheDir(), dirName);
		cacheDir.mkdirs();
		return cacheDir;
	}

	/**
	 * Add a new request
	 * 
	 * @param request
	 *            {@link Request}
	 */
	public final void addRequest(final Request request) {
		mainQueue.add(request);
	}

	/**
	 * Get the imageLoader
	 * 
	 * @return {@link ImageLoader}
	 */
	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, so getInstance returns this object from here on and null
		// before onCreate.
		instance = this;
		mainCache = new DiskBasedCache(createCacheDir("main"));
		imageCache = new DiskBasedCache(createCacheDir("images"));

		List parsers = new ArrayList();
		parsers.add(new DirParser());
		parsers.add(new FlowParser());
		parsers.add(new NetgameParser());

		if (ObjectRegistry.register(parsers) == null) {
			Log.i("x", ":(");
		}

		// 1、初始化主缓存
		Bootstrap.initialize(getApplicationContext(), mainCache);

		// 2、初始化主请求的 Queue和Loader
		final int threadCount = 2;
		// The main queue gets two worker threads; the image queue below is built without a thread
		// count and has its own cache, so image data stays apart from main responses.
		mainQueue = new RequestQueue(getApplicationContext(), mainCache, threadCount);
		// 3、开始消息循环
		mainQueue.start();
		// 4、初始化图片的 request Queue和Loader
		imageQueue = new RequestQueue(getApplicationContext(), imageCache);
		imageQueue.start();
		imageLoader = new ImageLoader(imageQueue);
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Swaps width and height when needed, so width is the shorter side whatever the
		// orientation at startup.
		if (screenWidth > screenHeight) {
			int temp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = temp;
		}

		density = getApplicationContext().getResources().getDisplayMetrics().density;
		double sqr = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);

		// 屏幕对角线尺寸（英寸）
		double size = sqr / (160 * density);

		// Example: 1080x1920 at density 3.0 gives a diagonal of about 2203 px, divided by 480 is
		// about 4.6 inches, so not large, and pixelScale becomes 1080/480 = 2.25.
		if (size > 6) {
			isLargeScreen = true;
		} else
			isLargeScreen = false;
		// Large screens keep unscaled pixels.
		if (isLargeScreen)
			pixelScale = 1;
		else
			pixelScale = screenWidth / 480f;

		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_CONFIGURATIONS);

			versionCode = pinfo.versionCode;
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, versionCode stays 0 and versionName stays null.
			e.printStackTrace();
		}

		Logger.debug(logTag, "onCreate");
	}

}
