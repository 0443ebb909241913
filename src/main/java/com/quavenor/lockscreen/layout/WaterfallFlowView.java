/*
 * Lays out a three-column waterfall of image items inside a scroll view and acts as a request
 * listener. onSuccess appends the returned list to resources and builds up to one page of new
 * FlowView items, each loading its own image. ColumnHandler then drops each item into the
 * currently shortest column, updating the per-column arrays held here. onSuccess and onFailure
 * both clear loading, and setDataSource stores the request holder and the parsed uri.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.data.FlowTO;
import com.quavenor.lockscreen.data.ImageRequestHolder;
import com.quavenor.lockscreen.data.ResourceInfo;
import com.quavenor.lockscreen.layout.widget.FlowView;
import com.quavenor.lockscreen.util.Logger;
import com.sybelix.net.toolkit.core.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WaterfallFlowView extends ObservableScrollView implements RequestListener {
	final String tag = this.getClass().getSimpleName();
	private Context context;
	private int columnWidth;
	private LinearLayout columnContainer;
	/**
	 * Column LinearLayouts in order; ColumnHandler indexes this list with the same column numbers
	 * as columnHeights.
	 */
	ArrayList columns;
	private Handler columnHandler;
	private final String imageFolder = "images";
	ImageRequestHolder dataSource;
	Uri uri;
	/**
	 * Running pixel height of each column, grown by ColumnHandler and read to pick where the next
	 * item goes.
	 */
	int[] columnHeights;
	int pageIndex;
	/**
	 * This view's own entries; each successful result appends to it.
	 */
	private List resources = new ArrayList();
	private HashMap itemMap;
	private HashMap idMap;
	HashMap[] columnMaps;
	/**
	 * Per-column item counts start at -1, so a column's first item is numbered 0 in columnMaps and
	 * lastIndexes.
	 */
	int[] columnCounts;
	int[] lastIndexes;
	int[] columnStates;
	int columnCount = 3;
	int pageSize = 30;
	int startPage = 1;
	private int itemCounter = 0;
	private int loadingCount = 0;
	boolean loading = false;

	public WaterfallFlowView(Context context) {
		super(context);
		this.context = context;
		// Integer division: a 1080-pixel screen gives 360 per column, a 1000-pixel one gives 333
		// and drops the remainder.
		columnWidth = LockScreenApp.screenWidth / columnCount;
		columnHeights = new int[columnCount];
		itemMap = new HashMap();
		idMap = new HashMap();
		columnMaps = new HashMap[columnCount];
		columnCounts = new int[columnCount];
		lastIndexes = new int[columnCount];
		columnStates = new int[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columnCounts[i] = -1;
			lastIndexes[i] = -1;
			columnMaps[i] = new HashMap();
		}
		// initColumns needs columnWidth from above, and it creates columnHandler, which addItems
		// later hands to every item.
		initColumns();
	}

	private void addItems(int page, int size) {
		Logger.debug(tag, "AddItemToContainer");
		// With startPage 1 and pageSize 30, i runs from 30 to 59. It never reaches 10000. It stops
		// early at the end of the entries that arrived.
		for (int i = page * size; i < (page + 1) * size && i < 10000 && itemCounter < resources.size(); i++) {
			itemCounter++;
			// Row number counting from 1 across three columns: items 1 to 3 get 1, item 4 gets 2.
			int index = (int) Math.ceil((double) itemCounter / columnCount);
			FlowView itemView = new FlowView(context);
			itemView.setPadding(10, 10, 10, 10);
			itemView.setIndex(index);
			itemView.setId(itemCounter);
			itemView.setHandler(columnHandler);
			FlowTO info =  new FlowTO();
			info.total = itemCounter;
			info.setPosition(columnWidth);
			// The counter starts at 1, so entry itemCounter - 1 belongs to this item.
			info.name = ((ResourceInfo)resources.get(itemCounter - 1)).getTitle();
			info.icon = ((ResourceInfo)resources.get(itemCounter - 1)).getDescription();
			itemView.setFlowData(info);
			itemView.loadImage();
		}
	}

	/**
	 * Returns the first index holding the smallest height; an empty array returns 0.
	 */
	static int findShortestColumn(int[] heights) {
		int index = 0;
		int length = heights.length;
		for (int j = 0; j < length; j++) {
			if (heights[j] < heights[index]) {
				index = j;
			}
		}
		return index;
	}
	private void initColumns() {
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		columnContainer = new LinearLayout(context);
		columnContainer.setLayoutParams(containerParams);
		setContent(columnContainer);
		setScrollListener(new WaterfallScrollListener(this));
		addView(columnContainer);
		columnHandler = new ColumnHandler(this);
		columns = new ArrayList();
		for (int i = 0; i < columnCount; i++) {
			LinearLayout linear = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					columnWidth, LayoutParams.WRAP_CONTENT);
			linear.setPadding(2, 2, 2, 2);
			linear.setOrientation(LinearLayout.VERTICAL);
			linear.setLayoutParams(params);
			columns.add(linear);
			columnContainer.addView(linear);
		}
	}

	@Override
	public final void onFailure() {
		Logger.log(tag, "onFailure", "e");
		// Clears the busy flag so a failed request does not leave loading set.
		loading = false;
	}

	public final void setDataSource(ImageRequestHolder requestHolder, String url) {
		this.dataSource = requestHolder;
		this.uri = Uri.parse(url);
	}

	@Override
	public final void onSuccess(Object object) {
		// The result is cast to a List, and addItems casts each entry to ResourceInfo.
		List list = (List)object;
		Logger.log(tag, "onSuccess arg0.size() = " + list.size(), "i");
		resources.addAll(list);
		// Each success builds at most pageSize items, continuing from itemCounter. If the first
		// response holds 45 entries, items 1 to 30 are built; a second response of 30 builds items
		// 31 to 60.
		addItems(startPage, pageSize);
		loading = false;
	}
		
}
