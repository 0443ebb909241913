/*
 * Handles the delayed check posted by ScrollTouchListener and tells the scroll listener when the
 * bottom is reached.
 */
package com.quavenor.lockscreen.layout;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {

	final ObservableScrollView scrollView;

	ScrollHandler(ObservableScrollView observableScrollView) {
		this.scrollView = observableScrollView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // handle the scroll event
			// Counts as the bottom within 20 pixels: content 1000 high, view 600 high and scrollY
			// 380 give 980 <= 980, so onReachBottom fires.
			if (scrollView.content.getMeasuredHeight() - 20 <= (scrollView.getScrollY() + scrollView.getHeight())) {
				if (null != scrollView.scrollListener) {
					scrollView.scrollListener.onReachBottom();// 滚至页面底部
				}
			}
			break;
		}
	}
}
