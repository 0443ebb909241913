/*
 * On finger lift, schedules the bottom check for 200 ms later, so ScrollHandler reads the position
 * after the view has had that time to keep moving.
 */
package com.quavenor.lockscreen.layout;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {

	final ObservableScrollView scrollView;

	ScrollTouchListener(ObservableScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:// 手指松开后检查滚动位置
			if (null != scrollView.content && null != scrollView.scrollListener) {
				scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(1), 200);// 延迟200毫秒
			}
			break;
		}
		// Returns false so the ScrollView still handles the touch and scrolls normally.
		return false;
	}
}
