/*
 * Full-size page that shows the about_text string in a TextView padded by 20 scaled pixels on the
 * left and right.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;

public final class AboutLayout extends LSRelativeLayout {

	private Context context;

	public AboutLayout(Context context) {
		super(context);
		this.context = context;

		TextView about = new TextView(this.context);
		about.setText(R.string.about_text);
		about.setPadding(LockScreenApp.scalePixels(20), 0, LockScreenApp.scalePixels(20), 0);

		// 滚动容器
		ScrollView scContainer = new ScrollView(this.context);
		// Putting the text inside a ScrollView lets text taller than the screen be scrolled.
		scContainer.addView(about);

		this.addView(scContainer);
	}

}
