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
	final com.quavenor.lockscreen.adapter.ResListAdapter owner;

	private final ImageView imageView;

	/**
	 * Constructor with path and image view
	 */
	ThumbnailCallback(com.quavenor.lockscreen.adapter.ResListAdapter owner, ImageLoader imageLoader, String path,
			String path2, ImageView imageView) {

		super(imageLoader, path, path2);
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
