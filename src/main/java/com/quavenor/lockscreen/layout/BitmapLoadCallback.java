package com.quavenor.lockscreen.layout;

import android.graphics.Bitmap;

/**
 * Calls showBitmap only when the bitmap taken from the result is non-null.
 */
final class BitmapLoadCallback extends com.a.a.a.a.c {
	final ImageDetailView owner;
	BitmapLoadCallback(ImageDetailView detailView, com.a.a.a.a.d loader, String key, String url) {
		super(loader, key, url);
		owner = detailView;
	}
	@Override
	public final void a(com.a.a.a.a.a myImage) {
		Bitmap bitmap = myImage.b();
		if (bitmap != null) {
			owner.showBitmap(bitmap);
		}
	}
}
