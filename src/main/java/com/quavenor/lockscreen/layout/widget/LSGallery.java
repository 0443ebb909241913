/*
 * Gallery that ignores flings and instead moves one item per horizontal swipe of more than 10
 * pixels, by simulating a directional key when the finger lifts.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class LSGallery extends Gallery {

	float downX;

	public LSGallery(Context context) {
		super(context);
	}

	public LSGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LSGallery(Context context, AttributeSet attrs,
                     int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							float velocityY) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				break;
			case MotionEvent.ACTION_UP:  //若向左滑动
				float dX = event.getX() - downX;
				// Down at x 300 and up at 250 gives -50, which sends DPAD_RIGHT and advances one
				// item. Moves of 10 pixels or less change nothing. The event still reaches the
				// base class afterward.
				if (dX < -10) {
					onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				} else if (dX > 10) { //若向右滑动
					onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				}
		}
		return super.onTouchEvent(event);
	}
}
