/*
 * ImageView for a Gallery that shows each bitmap with a mirrored, fading reflection of its lower
 * half beneath it. The constructor picks a fixed size from the screen resolution. setImageBitmap
 * rebuilds the composite every time a bitmap is set, and FIT_XY stretches it to the view.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.util.Logger;

public final class ReflectImageView extends ImageView {
	Context context;
	float scale;
	Gallery.LayoutParams layoutParams;

	public ReflectImageView(Context context) {
		super(context);
		this.context = context;
		this.scale = LockScreenApp.pixelScale;
		// 800x1280 and 640x960 in either orientation get 300 by 600 scaled pixels with 10 of
		// bottom padding. Any other screen gets 300 by 650 with 70.
		if ((LockScreenApp.screenHeight == 1280)
				&& (LockScreenApp.screenWidth == 800)) {
			layoutParams = new Gallery.LayoutParams(
					(int) (300.0F * scale), (int) (600.0F * scale));
			setPadding(0, 0, 0, (int) (10.0F * this.scale));
		} else if ((LockScreenApp.screenHeight == 800)
				&& (LockScreenApp.screenWidth == 1280)) {
			layoutParams = new Gallery.LayoutParams(
					(int) (300.0F * this.scale), (int) (600.0F * this.scale));
			setPadding(0, 0, 0, (int) (10.0F * this.scale));
		} else if ((LockScreenApp.screenHeight == 960)
				&& (LockScreenApp.screenWidth == 640)) {
			layoutParams = new Gallery.LayoutParams(
					(int) (300.0F * this.scale), (int) (600.0F * this.scale));
			setPadding(0, 0, 0, (int) (10.0F * this.scale));
		} else {
			if ((LockScreenApp.screenHeight == 640)
					&& (LockScreenApp.screenWidth == 960)) {
				layoutParams = new Gallery.LayoutParams(
						(int) (300.0F * this.scale), (int) (600.0F * this.scale));
				setPadding(0, 0, 0, (int) (10.0F * this.scale));
			} else {
				layoutParams = new Gallery.LayoutParams(
						(int) (300.0F * this.scale), (int) (650.0F * this.scale));
				setPadding(0, 0, 0, (int) (70.0F * this.scale));
			}
		}
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public final void setImageBitmap(Bitmap bitmap) {
		// Clears the current image first. A BitmapDrawable still present afterward has its live
		// bitmap recycled before the new composite is built.
		super.setImageBitmap(null);
		Drawable drawable = getDrawable();
		if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
			Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
			if ((bmp != null) && (!bmp.isRecycled())) {
				bmp.recycle();
			}
		}
		// The bitmap must be non-null. A 200x300 bitmap yields a 200x150 flipped copy of rows 150
		// to 299 and a 200x450 ARGB_4444 canvas. The original goes at 0, a band in the default
		// black paint at 300 to 304, and the reflection from 304.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Logger.log("BM", "width = " + w + ", height = " + h, "i");
		Matrix matrix = new Matrix();
		matrix.preScale(1.0F, -1.0F);
		Bitmap rfBmp = Bitmap.createBitmap(bitmap, 0, h / 2, w, h / 2, matrix,
				false);
		Bitmap rfImg = Bitmap.createBitmap(w, h / 2 + h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(rfImg);
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
		Paint deflectionPaint = new Paint();
		canvas.drawRect(0.0F, h, w, h + 4, deflectionPaint);
		canvas.drawBitmap(rfBmp, 0.0F, h + 4, null);
		deflectionPaint = new Paint();
		// The gradient runs from partly opaque at y = h to transparent past the canvas bottom.
		// DST_IN keeps the existing pixels only at the gradient's alpha, so the band and the
		// reflection fade out downward.
		deflectionPaint.setShader(new LinearGradient(0.0F, bitmap.getHeight(),
				0.0F, rfImg.getHeight() + 4, 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP));
		deflectionPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_IN));
		canvas.drawRect(0.0F, h,w, rfImg.getHeight() + 4,deflectionPaint);
		BitmapDrawable bmpDrawable = new BitmapDrawable(rfImg);
		bmpDrawable.setAntiAlias(true);
		setImageDrawable(bmpDrawable);
		invalidate();
	}

}
