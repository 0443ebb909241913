/*
 * Shows the wallpaper picker. onCreate builds a BackgroundPickerView, fills its gallery from a
 * WallpaperAdapter, sends gallery taps to PreviewItemClickListener and the custom-picture button
 * to DiyPictureOpenListener, and then makes the view the content.
 */
package com.quavenor.lockscreen.activity;

import android.os.Bundle;

import com.quavenor.lockscreen.adapter.WallpaperAdapter;
import com.quavenor.lockscreen.layout.BackgroundPickerView;
import com.quavenor.lockscreen.util.Logger;
import com.umeng.a.a_2;

public class PreviewActivity extends BaseActivity {

	private WallpaperAdapter adapter;
	/**
	 * Package-visible so that PreviewItemClickListener can read the gallery's selected position.
	 */
	BackgroundPickerView layout;
	private final String logTag = getClass().getSimpleName();

	@Override
	protected void onDestroy() {
		// Drops the adapter reference before the activity is torn down.
		this.adapter = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Logger.log(logTag, "onCreate", "i");

		layout = new BackgroundPickerView(this);

		adapter = new WallpaperAdapter(this);

		layout.setGalleryAdapter(adapter);

		layout.setGalleryItemClickListener(new PreviewItemClickListener(this));

		layout.setDiyClickListener(new DiyPictureOpenListener(this));

		setContentView(layout);
	}

}
