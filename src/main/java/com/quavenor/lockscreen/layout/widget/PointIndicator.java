/*
 * Draws a centered row of page dots with the current page highlighted. initBitmaps is called from
 * the constructor and may be overridden to supply other images. setCurrentPage updates the state
 * and requests a redraw through postInvalidate, which works from any thread.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.quavenor.gaodakey.R;

public class PointIndicator extends View {

	protected Bitmap selectedBitmap;
	protected Bitmap normalBitmap;
	protected Context context;
	protected int count;
	protected int current = 0;
	protected int startX;
	protected int dotWidth;
	protected int spacing = 20;

	public PointIndicator(Context context) {
		super(context);
		this.context = context;
		initBitmaps();
	}

	/**
	 * Runs during construction, so overrides can rely only on context. Spacing becomes the dot
	 * width plus 5, replacing the default 20.
	 */
	protected void initBitmaps() {
		this.selectedBitmap = BitmapFactory.decodeResource(
				this.context.getResources(), R.drawable.point_1);
		this.normalBitmap = BitmapFactory.decodeResource(
				this.context.getResources(), R.drawable.point_2);
		this.dotWidth = this.selectedBitmap.getWidth();
		this.spacing = (5 + this.dotWidth);
	}


	/**
	 * Centers on the screen width, not the view width. With a 720-pixel screen, dot width 20 and 3
	 * dots, startX is (720 - 60 - 2*5) / 2 = 325. Page 4 of 3 wraps to dot 1, and a count of 0 or
	 * less is ignored.
	 */
	public void setCurrentPage(int page, int count) {
		if (count > 0) {
			this.current = (page % count);
			this.count = count;
			this.startX = ((this.context.getResources()
					.getDisplayMetrics().widthPixels - this.dotWidth
					* count - (this.spacing - this.dotWidth)
					* (count - 1)) / 2);
			postInvalidate();
		}
	}


	/**
	 * Skips any dot bitmap that is missing or recycled.
	 */
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < this.count; i++) {
			if (i == this.current) {
				if ((this.selectedBitmap != null)
						&& (!this.selectedBitmap.isRecycled())) {
					canvas.drawBitmap(this.selectedBitmap,
							this.startX + i * this.spacing,
							0.0F, null);
				}
			} else if ((this.normalBitmap != null)
					&& (!this.normalBitmap.isRecycled())) {
				canvas.drawBitmap(this.normalBitmap, this.startX + i
						* this.spacing, 0.0F, null);
			}
		}
	}
}
