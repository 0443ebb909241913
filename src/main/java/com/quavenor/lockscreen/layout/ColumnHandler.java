/*
 * Places waterfall items into WaterfallFlowView's shortest column when a message with what 1
 * arrives, taking the FlowView from obj and its height from arg2. It then updates the owner's
 * per-column arrays and maps, and ignores any other what value.
 */
package com.quavenor.lockscreen.layout;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.quavenor.lockscreen.layout.widget.FlowView;

final class ColumnHandler extends Handler {
	final WaterfallFlowView owner;
	ColumnHandler(WaterfallFlowView view) {
		super();
		owner = view;
	}
	@Override
	public final void dispatchMessage(Message message) {
		super.dispatchMessage(message);
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			FlowView child = (FlowView)message.obj;
			int viewHeight = message.arg2;
			// Ties go to the lowest index, so with heights {120, 80, 80} the item lands in column
			// 1.
			int shortestIndex = WaterfallFlowView.findShortestColumn(owner.columnHeights);
			child.setPosition(shortestIndex);
			owner.columnHeights[shortestIndex] += viewHeight;
			((LinearLayout)owner.columns.get(shortestIndex)).addView(child);
			owner.columnCounts[shortestIndex]++;
			
			// The map stores, under the column's new item number, the column's running height
			// after adding this item.
			owner.columnMaps[shortestIndex].put(owner.columnCounts[shortestIndex], owner.columnHeights[shortestIndex]);
			owner.lastIndexes[shortestIndex] = owner.columnCounts[shortestIndex];
			break;
		}
	}
	@Override
	public final boolean sendMessageAtTime(Message message, long uptimeMillis) {
		return super.sendMessageAtTime(message, uptimeMillis);
	}
}
