/*
 * Styles a SeekBar as a slide control with scaled side padding, a drawable background, a
 * transparent progress drawable and a composed thumb. The thumb is a mask image drawn over a
 * button image, with both scaled to 94 times pixelScale, so the thumb is that size square.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;

public final class SlideUnlockSeekBar extends SeekBar {

	private final String tagName;
	/**
	 * Static, so it holds the thumb width of the most recently constructed bar; it is 100 before
	 * any bar is built.
	 */
	public static int thumbWidth = 100;

	public SlideUnlockSeekBar(Context context) {
		super(context);
		Bitmap thumb = null;
		this.tagName = getClass().getSimpleName();
		// Scaled padding of 51 and 52 insets the thumb's travel from each end.
		setPadding((int) (51.0F * LockScreenApp.pixelScale),
				0,
				(int) (52.0F * LockScreenApp.pixelScale),
				0);

		setBackgroundResource(R.drawable.lockscreen_need_name);
		setProgressDrawable(getResources().getDrawable(
				R.drawable.transparent));

		Bitmap btn = BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.button);
		btn = Bitmap.createScaledBitmap(btn,
				(int) (94.0F * LockScreenApp.pixelScale),
				(int) (94.0F * LockScreenApp.pixelScale),
				true);
		Bitmap mask = BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.lockscreen_slider_mask);
		mask = Bitmap.createScaledBitmap(mask,
				(int) (94.0F * LockScreenApp.pixelScale),
				(int) (94.0F * LockScreenApp.pixelScale),
				true);
		thumbWidth = btn.getWidth();
		int width;
		int height;
		int maskw;
		int maskh;
		if (btn != null) {
			width = btn.getWidth();
			height = btn.getHeight();
			maskw = mask.getWidth();
			maskh = mask.getHeight();
			thumb = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(thumb);
			canvas.drawBitmap(btn, 0.0F, 0.0F, null);
			// Both images are scaled to the same size, so this offset is 0 and the mask covers the
			// button exactly. The offset anchors the mask bottom-right if the sizes differ.
			canvas.drawBitmap(mask, width - maskw, height
							- maskh,
					null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}
		setThumb(new BitmapDrawable(getResources(), thumb));
	}
}
