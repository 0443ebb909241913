/*
 * ScrollView that reports every scroll offset change to a ScrollListener. Once content is set, it
 * also checks after each finger lift whether the bottom was reached. setContent installs a
 * ScrollTouchListener and a ScrollHandler; the touch listener posts a delayed message, and the
 * handler then compares the scroll position with the content height.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private final String tag = getClass().getSimpleName();

	Handler handler;
	View content;
	ScrollListener scrollListener;
	OnTouchListener touchListener = new ScrollTouchListener(this);

	public ObservableScrollView(Context context) {
		super(context);
		this.setVerticalScrollBarEnabled(false);
	}

	public final void setContent(LinearLayout content) {
		this.content = content;
		// A null content leaves the touch listener and handler unset, so bottom detection stays
		// off.
		if (content != null) {
			this.setOnTouchListener(touchListener);
			handler = new ScrollHandler(this);
		}
	}

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	public void fling(int velocityY) {
		// Flings are slowed to about two thirds; for example, 900 becomes 900 / 3 * 2 = 600, with
		// the integer division done first.
		super.fling(velocityY / 3 * 2); // 滚动减速
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// setScrollListener must be called before any scroll happens, because the listener is
		// called here without a null check.
		scrollListener.onScrolled(y, oldy);
	}
}
