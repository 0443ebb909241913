/*
 * Renders a Gallery as a cover flow, where each child is turned about the vertical axis and pushed
 * back in depth according to how far its center lies from the gallery's center. onSizeChanged
 * records that center, getChildStaticTransformation turns each child's offset into a clamped
 * angle, and transformChild turns the angle into a camera matrix. getChildDrawingOrder paints the
 * selected child last so it sits on top. Every child is cast to ImageView, so children must be
 * ImageViews.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public final class CoverFlowGallery extends Gallery {
    private Rect hitRect;
    /**
     * Horizontal center of the padded content area, set in onSizeChanged; it stays 0 until the
     * first size change.
     */
    private int centerX;
    private final String tag = getClass().getSimpleName();
    private Camera camera = new Camera();
    private int maxAngle = 40;
    private int zBase = -100;
    private boolean alphaEnabled = false;

    public CoverFlowGallery(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    /**
     * Camera z is shifted by 100, then by zBase plus 2 per degree, before the rotation about Y. At
     * 0 degrees the net depth is 0, and at 40 degrees it is 100 - 100 + 80 = 80, so outer children
     * look smaller. The pre- and post-translations move the pivot to the child's center using its
     * layout-param size, so children need explicit pixel sizes. save and restore keep each child's
     * camera state separate.
     */
    private void transformChild(ImageView childView, Transformation tr, int angle) {
        this.camera.save();
        Matrix matrix = tr.getMatrix();
        int h = childView.getLayoutParams().height;
        int w = childView.getLayoutParams().width;
        int startZ = 100;

        int absAngle = Math.abs(angle);
        camera.translate(0, 0, startZ);
        if (absAngle <= this.maxAngle) {
            int zDepth = this.zBase + absAngle * 2;

            this.camera.translate(0, 0, zDepth);
            if (alphaEnabled) {
                // Fades with the angle, from 255 at the center to 195 at 40 degrees.
                childView.setAlpha((int) (255.0D - absAngle * 1.5D));
            }
        }
        this.camera.rotateY(angle);
        this.camera.getMatrix(matrix);
        matrix.preTranslate(-(w / 2), -(h / 2));
        matrix.postTranslate(w / 2, h / 2);
        this.camera.restore();
    }


    public final void resetMaxAngle() {
        this.maxAngle = 40;
    }

    /**
     * Children left of the selection draw in order, and those from it rightward draw in reverse,
     * with the selection in the last slot. With 5 children and the selection at index 2, slots 0
     * to 4 return 0, 1, 4, 3, 2. A selection before the first visible child keeps the natural
     * order.
     */
    protected final int getChildDrawingOrder(int childCount, int indexCount) {
        int middleIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        if (middleIndex < 0) {
            return indexCount;
        }
        if (indexCount == childCount - 1) {
            indexCount = middleIndex;
        } else if (indexCount >= middleIndex) {
            indexCount = -indexCount + (childCount + middleIndex - 1);
        }
        return indexCount;
    }


    protected final boolean getChildStaticTransformation(View view,
                                                         Transformation tr) {
        int left = view.getLeft();
        int width = view.getWidth();
        int angle = 0;
        int position = (left + view.getWidth() / 2);
        tr.clear();
        tr.setTransformationType(Transformation.TYPE_MATRIX);
        if (position == this.centerX) {
            transformChild((ImageView) view, tr, 0);
            return true;
        }
        // One child width of offset maps to maxAngle. With width 200 and a center 100 pixels right
        // of centerX, (-100/200)*40 gives -20. At 300 pixels it gives -60, which is clamped to
        // -40.
        angle = (int) (((float) (this.centerX - position) / width) * this.maxAngle);
        if (Math.abs(angle) > this.maxAngle) {
            if (angle < 0) {
                angle = -this.maxAngle;
            } else {
                angle = this.maxAngle;
            }
        }

        transformChild((ImageView) view, tr, angle);
        return true;
    }

    protected final void onSizeChanged(int w, int h, int ow, int oh) {
        this.centerX = ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft());
        Log.i("zz", "PreviewGallery onSizeChanged");
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Hit-tests visible children from the middle child rightward, then from just left of the
     * middle leftward, so where hit rects overlap the middle or right-hand child wins. Returns
     * first visible position plus the child index, or -1 when nothing contains the point.
     */
    public final int pointToPosition(int x, int y) {
        Rect localRect = this.hitRect;
        if (localRect == null) {
            this.hitRect = new Rect();
            localRect = this.hitRect;
        }
        int childCount = getChildCount();
        int index = childCount / 2;
        for (; index <= childCount - 1; index += 1) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(localRect);
                if (localRect.contains(x, y))
                    return getFirstVisiblePosition() + index;
            }
        }

        for (index = childCount / 2 - 1; index >= 0; index -= 1) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(localRect);
                if (localRect.contains(x, y))
                    return getFirstVisiblePosition() + index;
            }
        }

        return -1;
    }
}
