/*
 * Builds an image GET_CONTENT intent with crop extras and launches it from the owning activity, so
 * the picked and cropped picture is written as JPEG into the shared custom-picture file.
 */
package com.quavenor.lockscreen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.other.WallpaperConfig;

/**
 * Opens the picture picker, cropping to the screen's proportions into WallpaperConfig.diyPicFile;
 * DiyPictureActivity.onActivityResult shows the result.
 */
final class DiyPickClickListener implements View.OnClickListener {

	final DiyPictureActivity activity;

	DiyPickClickListener(DiyPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		// The screen's pixel size serves as the crop ratio; for example, 720 by 1280 asks for a
		// 9:16 crop.
		intent.putExtra("aspectX", LockScreenApp.screenWidth);
		intent.putExtra("aspectY", LockScreenApp.screenHeight);
		intent.putExtra("output", Uri.fromFile(WallpaperConfig.diyPicFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// The result comes back to the activity under request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
