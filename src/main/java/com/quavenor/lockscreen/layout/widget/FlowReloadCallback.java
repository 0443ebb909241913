/*
 * Image-loader callback for FlowView.reloadImage that sets a non-null bitmap straight on the view,
 * leaving its layout as is and sending no handler message.
 */
package com.quavenor.lockscreen.layout.widget;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;
import com.quavenor.lockscreen.util.Logger;

final class FlowReloadCallback extends ImageCallback {

	final FlowView flowView;

	FlowReloadCallback(FlowView flowView,
			ImageLoader imageLoader, String key,
			String url) {
		super(imageLoader, key, url);
		this.flowView = flowView;
	}

	@Override
	public final void onLoaded(ImageContainer container) {
		Bitmap bmp = container.getBitmap();
		if (bmp != null) {
			Logger.debug("FlowView", "Reload bmp != null");
			this.flowView.setImageBitmap(bmp);
		}
	}
}
