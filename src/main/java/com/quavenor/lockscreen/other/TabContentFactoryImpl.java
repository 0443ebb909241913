package com.quavenor.lockscreen.other;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The tabs' content is the fragment shown in realtabcontent, so TabHost gets an empty view.
 */
public final class TabContentFactoryImpl implements TabHost.TabContentFactory {

	private final Context context;

	public TabContentFactoryImpl(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
