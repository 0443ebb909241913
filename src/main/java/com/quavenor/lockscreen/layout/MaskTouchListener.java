/*
 * Shows a pressed mask over a MenuLayout. ACTION_DOWN adds a new ImageView with the
 * main_button_mask background and the given layout params. Any other action, including MOVE, UP
 * and CANCEL, removes it and clears owner.backgroundView.
 */
package com.quavenor.lockscreen.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavenor.gaodakey.R;

final class MaskTouchListener implements View.OnTouchListener {
	final MenuLayout owner;
	private final RelativeLayout.LayoutParams params;
	MaskTouchListener(MenuLayout menu,RelativeLayout.LayoutParams params){
		owner = menu;
		this.params = params;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			owner.backgroundView = new ImageView(owner.context);
			owner.backgroundView.setLayoutParams(params);
			owner.backgroundView.setBackgroundResource(R.drawable.main_button_mask);
			owner.addView(owner.backgroundView);
		}else {
			owner.removeView(owner.backgroundView);
			owner.backgroundView = null;
		}
		
		// Returning false leaves the event unconsumed, so the touched view's own handling still
		// runs.
		return false;	
	}
}
