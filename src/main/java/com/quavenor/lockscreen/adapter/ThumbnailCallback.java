package com.quavenor.lockscreen.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.a.a.a;
import com.a.a.a.a.c;
import com.a.a.a.a.d;

/**
 * Writes a loaded thumbnail into the ImageView it was created for.
 */
final class ThumbnailCallback extends c {

	/**
	 * An instance of resource list adapter
	 */
	final com.quavenor.lockscreen.adapter.ResListAdapter owner;

	private final ImageView imageView;

	/**
	 * Constructor with path and image view
	 */
	ThumbnailCallback(com.quavenor.lockscreen.adapter.ResListAdapter owner, d imageLoader, String path,
			String path2, ImageView imageView) {

		super(imageLoader, path, path2);
		this.owner = owner;
		this.imageView = imageView;
	}

	/**
	 * Set the loaded bitmap to the image view
	 */
	public void a(a imageContainer) {
		Bitmap bitmap = imageContainer.b();

		// A null bitmap leaves the view's current image in place.
		if (null != bitmap) {

			imageView.setImageBitmap(bitmap);

		}
	}
}
