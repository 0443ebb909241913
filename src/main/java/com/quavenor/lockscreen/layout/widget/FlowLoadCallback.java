package com.quavenor.lockscreen.layout.widget;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;
import com.quavenor.lockscreen.util.Logger;

/**
 * Callback for FlowView.loadImage. A loaded bitmap goes through showBitmap, so the view is also
 * resized and the handler notified.
 */
final class FlowLoadCallback extends ImageCallback {

	final FlowView flowView;

	FlowLoadCallback(FlowView paramFlowView,
			ImageLoader paramImageLoader, String paramString1,
			String paramString2) {
		super(paramImageLoader, paramString1, paramString2);
		this.flowView = paramFlowView;
	}

	@Override
	public final void onLoaded(ImageContainer paramImageLoaderContainer) {
		Bitmap bitmap = paramImageLoaderContainer.getBitmap();
		// A container without a bitmap is ignored, and the view keeps what it shows.
		if (bitmap != null) {
			Logger.debug("FlowView", "LoadImage bmp != null");
			this.flowView.showBitmap(bitmap);
		}
	}
}
