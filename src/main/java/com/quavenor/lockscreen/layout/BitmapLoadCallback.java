/*
 * Relays an image-loader result to an ImageDetailView: the loader, key and url go to
 * ImageCallback, and onLoaded passes the container's bitmap to showBitmap, skipping a null bitmap.
 */
package com.quavenor.lockscreen.layout;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;

final class BitmapLoadCallback extends ImageCallback {
	final ImageDetailView owner;
	BitmapLoadCallback(ImageDetailView detailView, ImageLoader loader, String key, String url) {
		super(loader, key, url);
		owner = detailView;
	}
	@Override
	public final void onLoaded(ImageContainer container) {
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			owner.showBitmap(bitmap);
		}
	}
}
