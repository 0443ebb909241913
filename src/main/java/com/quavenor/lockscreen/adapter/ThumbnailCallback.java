package com.quavenor.lockscreen.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;

/**
 * Writes a loaded thumbnail into the ImageView it was created for.
 */
final class ThumbnailCallback extends ImageCallback {

	/**
	 * An instance of resource list adapter
	 */
	final ResListAdapter owner;

	private final ImageView imageView;

	/**
	 * Constructor with path and image view
	 */
	ThumbnailCallback(ResListAdapter owner, ImageLoader imageLoader, String key,
			String url, ImageView imageView) {

		super(imageLoader, key, url);
		this.owner = owner;
		this.imageView = imageView;
	}

	/**
	 * Set the loaded bitmap to the image view
	 */
	public void onLoaded(ImageContainer imageContainer) {
		Bitmap bitmap = imageContainer.getBitmap();

		// A null bitmap leaves the view's current image in place.
		if (null != bitmap) {

			imageView.setImageBitmap(bitmap);

		}
	}
}
