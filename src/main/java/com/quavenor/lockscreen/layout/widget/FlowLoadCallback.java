/*
 * Image-loader callback for FlowView.loadImage that passes a non-null bitmap to showBitmap, which
 * resizes the view and notifies its handler, and ignores a null one.
 */
package com.quavenor.lockscreen.layout.widget;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;
import com.quavenor.lockscreen.util.Logger;

final class FlowLoadCallback extends ImageCallback {

	final FlowView flowView;

	FlowLoadCallback(FlowView flowView,
			ImageLoader imageLoader, String key,
			String url) {
		super(imageLoader, key, url);
		this.flowView = flowView;
	}

	@Override
	public final void onLoaded(ImageContainer container) {
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			Logger.debug("FlowView", "LoadImage bmp != null");
			this.flowView.showBitmap(bitmap);
		}
	}
}
