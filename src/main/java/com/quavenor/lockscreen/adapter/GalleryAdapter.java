/*
 * Supplies a Gallery with four fixed full-width images, one drawable for each position. A recycled
 * view is reused when it is an ImageView. Each call resets the scale type, size and image, so
 * nothing from an earlier position stays on the view.
 */
package com.quavenor.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;

/**
 * Gallery数据适配器
 */
public final class GalleryAdapter extends BaseAdapter  {
	private final String className = getClass().getSimpleName();
	
	Context context;

	public GalleryAdapter(Context context) {
		this.context = context;
	}
	
	public int getCount() {
		// Fixed at 4 to match the four cases in getView, which keeps every position between 0 and
		// 3.
		return 4;
	}

	public Object getItem(int position) {
		// Item and id are both just the position.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView != null && convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		}else {
			imageView = new ImageView(context);
		}
		
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Height is 184 scaled by LockScreenApp.scalePixels, and width fills the gallery.
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, LockScreenApp.scalePixels(184)));
		switch (position) {
			case 0:
				imageView.setImageResource(R.drawable.gallery_1);
				break;
			case 1:
				imageView.setImageResource(R.drawable.gallery_2);
				break;
			case 2:
				imageView.setImageResource(R.drawable.gallery_3);
				break;
			case 3:
				imageView.setImageResource(R.drawable.gallery_4);
				break;
	
			default:
				// Leaves the image untouched; only positions 0 to 3 are reachable while getCount
				// returns 4.
				break;
		}
		
		return imageView;
	}
}
