/*
 * Callbacks from ObservableScrollView for reaching the bottom and for each scroll offset change.
 */
package com.quavenor.lockscreen.layout;

/**
 * 滚动监听器
 */
public interface ScrollListener {

	public abstract void onReachBottom();

	public abstract void onScrolled(int y, int oldy);
}
