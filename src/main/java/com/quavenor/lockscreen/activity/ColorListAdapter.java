/*
 * Builds the seven rows of the colour picker dialog. Each row is a horizontal layout holding a
 * name label drawn in its colour and a swatch filled with that colour. Sizes are units multiplied
 * by the app-wide pixel scale, which is read once at construction. Row order must stay in step
 * with ColorChoiceListener, which saves the colour for the same index.
 */
package com.quavenor.lockscreen.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;

/**
 * 锁屏页面字体颜色设置列表适配器
 * 
 */

public final class ColorListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Pixels per unit, copied from LockScreenApp.pixelScale; with a scale of 2.0, for example, the
	 * 50-unit left padding becomes 100 pixels.
	 */
	private float scale;

	final SettingsActivity settings;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 */
	public ColorListAdapter(SettingsActivity activity, Context context) {
		this.settings = activity;
		this.context = context;
		scale = LockScreenApp.pixelScale;
	}

	@Override
	public final int getCount() {
		// Fixed at seven to match the seven cases in getView and in ColorChoiceListener.
		return 7;
	}

	@Override
	public final Object getItem(int position) {
		// The item and its id are both just the position; there is no backing list.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Each call builds a fresh row, and convertView is ignored.
		LinearLayout layout = new LinearLayout(context);
		TextView text = new TextView(context);

		layout.setPadding((int) (scale * 50), (int) (scale * 10), (int) (scale * 20),
				(int) (scale * 10));

		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) (scale * 40));
		textParam.gravity = Gravity.CENTER_HORIZONTAL;
		// Both children wrap their width, so weights 2 and 1 split the spare width two to one
		// between label and swatch.
		textParam.weight = 2;
		text.setLayoutParams(textParam);

		TextView square = new TextView(context);
		LinearLayout.LayoutParams squareParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) (scale * 35));
		squareParam.weight = 1;
		square.setLayoutParams(squareParam);

		// Stays 0, which is fully transparent, for a position outside 0 to 6.
		int color = 0;

		switch (position) {
		case 0:
			text.setText("曜岩黑");
			color = Color.BLACK;
			break;
		case 1:
			text.setText("炽焰橙");
			color = settings.getResources().getColor(R.color.settings_orange);
			break;
		case 2:
			text.setText("北冥紫");
			color = settings.getResources().getColor(R.color.settings_purple);
			break;
		case 3:
			text.setText("碧空蓝");
			color = settings.getResources().getColor(R.color.settings_blue);
			break;
		case 4:
			text.setText("珊瑚粉");
			color = settings.getResources().getColor(R.color.settings_pink);
			break;
		case 5:
			text.setText("涅槃灰");
			color = Color.GRAY;
			break;
		case 6:
			text.setText("匹练白");
			color = Color.WHITE;
			break;
		}

		text.setTextColor(color);
		square.setBackgroundColor(color);

		layout.addView(text);
		layout.addView(square);
		return layout;
	}
}
