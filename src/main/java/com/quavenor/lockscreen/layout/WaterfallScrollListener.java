package com.quavenor.lockscreen.layout;

import android.widget.LinearLayout;

import com.quavenor.lockscreen.data.UrlBuilder;
import com.quavenor.lockscreen.layout.widget.FlowView;

final class WaterfallScrollListener implements ScrollListener {

	final WaterfallFlowView owner;

	WaterfallScrollListener(WaterfallFlowView view) {
		owner = view;
	}

	/**
	 * Asks the next page of the view's URL (the first request was pn=1), unless one is loading.
	 */
	@Override
	public final void onReachBottom() {
		if (owner.loading) {
			return;
		}
		owner.loading = true;
		owner.pageIndex++;
		owner.dataSource.setUri(UrlBuilder.withPage(owner.uri, owner.pageIndex + 1), owner);
		owner.dataSource.submit();
	}

	/**
	 * Reloads the tiles that come into view between oldy and y, by the bottoms ColumnHandler
	 * recorded for each column.
	 */
	@Override
	public final void onScrolled(int y, int oldy) {
		int height = owner.getHeight();
		for (int column = 0; column < owner.columnCount; column++) {
			LinearLayout columnView = (LinearLayout) owner.columns.get(column);
			int top = 0;
			for (int index = 0; index <= owner.lastIndexes[column]; index++) {
				int bottom = (Integer) owner.columnMaps[column].get(index);
				boolean visible = bottom > y && top < y + height;
				boolean wasVisible = bottom > oldy && top < oldy + height;
				if (visible && !wasVisible) {
					((FlowView) columnView.getChildAt(index)).reloadImage();
				}
				top = bottom;
			}
		}
	}
}
