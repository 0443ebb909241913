/*
 * Consumes move and up touch events, so the view's own touch handling never receives them; down
 * and every other action return false and pass on.
 */
package com.quavenor.lockscreen.activity;

import android.view.MotionEvent;
import android.view.View;

final class ParticularTouchListener implements View.OnTouchListener {

	final ParticularActivity activity;

	ParticularTouchListener(ParticularActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_UP) {
			return true;
		}

		return false;
	}

}
