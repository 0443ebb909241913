/*
 * Page-dot indicator that supplies its own pair of dot images and draws them 5 pixels below the
 * top. It measures itself as the full offered width by the dot height plus 10, leaving 5 pixels
 * above and below the dots. Page wrapping and centering follow the base class.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.quavenor.gaodakey.R;

public final class NgIndexIndicator extends PointIndicator {

    public NgIndexIndicator(Context context) {
        super(context);
    }

    /**
     * Runs from the base constructor once context is set. Dots sit 5 pixels apart because spacing
     * is the dot width plus 5.
     */
    protected final void initBitmaps() {
        this.selectedBitmap = BitmapFactory
                .decodeResource(this.context.getResources(),
                        R.drawable.point_ngindex_light);
        this.normalBitmap = BitmapFactory.decodeResource(
                this.context.getResources(),
                R.drawable.point_ngindex_dark);
        this.dotWidth = this.selectedBitmap.getWidth();
        this.spacing = (5 + this.dotWidth);
    }

    public final void setCurrentPage(int page, int count) {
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

    protected final void onDraw(Canvas canvas) {
        for (int i = 0; i < this.count; i++) {
            if (i == this.current) {
                if ((this.selectedBitmap != null)
                        && (!this.selectedBitmap.isRecycled())) {
                    canvas.drawBitmap(this.selectedBitmap,
                            this.startX + i * this.spacing,
                            5.0F, null);
                }
            } else if ((this.normalBitmap != null)
                    && (!this.normalBitmap.isRecycled())) {
                canvas.drawBitmap(this.normalBitmap, this.startX + i
                        * this.spacing, 5.0F, null);
            }
        }
    }

    /**
     * selectedBitmap must have decoded, since its height sets the measured height.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int y = selectedBitmap.getHeight() + 10;
        int x = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(x, y);
    }
}
