/*
 * Forwards gallery selection changes to the owning HorizontalScrollGallery's indicator, passing
 * the selected position and the gallery's visibleCount.
 */
package com.quavenor.lockscreen.layout;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final HorizontalScrollGallery gallery;

	GalleryItemSelectedListener(HorizontalScrollGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position, long id) {
		// A visibleCount of zero or less skips the indicator update.
		if (gallery.visibleCount > 0) {
			gallery.indicator.setCurrentPage(position, gallery.visibleCount);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
