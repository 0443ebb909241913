/*
 * Lays a page indicator over an LSGallery inside one relative layout. Both constructors run
 * initViews, which builds the gallery, attaches a GalleryItemSelectedListener that reads the
 * package-visible indicator and visibleCount fields, and adds the indicator aligned to the bottom.
 * setAdapter accepts only the first adapter it is given.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.quavenor.lockscreen.layout.widget.LSGallery;
import com.quavenor.lockscreen.layout.widget.NgIndexIndicator;

public class HorizontalScrollGallery extends LSRelativeLayout {

	private Context context;
	private LSGallery gallery;
	private LayoutParams galleryParams;
	private LayoutParams indicatorParams;
	NgIndexIndicator indicator;
	/**
	 * Page size passed to the indicator; initViews sets it to 4, and it must stay above zero for
	 * the indicator to update.
	 */
	int visibleCount;

	public HorizontalScrollGallery(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public HorizontalScrollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		galleryParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		gallery = new LSGallery(context);
		gallery.setFadingEdgeLength(0);
		// Spacing of -1 makes neighbouring items overlap by one pixel.
		gallery.setSpacing(-1);
		visibleCount = 4;
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		gallery.setLayoutParams(galleryParams);
		gallery.setId(1302181426);
		this.addView(gallery);

		indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicator = new NgIndexIndicator(context);
		indicator.setLayoutParams(indicatorParams);
		this.addView(indicator);
	}

	public final void hideIndicator() {
		indicator.setVisibility(View.GONE);
	}

	public final void setAdapter(BaseAdapter adapter) {
		// Later calls are ignored once an adapter is set, so this method cannot swap adapters.
		if (gallery.getAdapter() == null) {
			gallery.setAdapter(adapter);
		}
	}

	/**
	 * Returns the inner gallery typed as a plain Gallery for callers that need its own API.
	 */
	public final Gallery getGallery() {
		return gallery;
	}
}
