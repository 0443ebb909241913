/*
 * RelativeLayout base for the layouts here that adds scale(), which converts a pixel count by the
 * ratio pixelScale / density, both read from LockScreenApp when the view is built.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quavenor.lockscreen.LockScreenApp;

public class LSRelativeLayout extends RelativeLayout {

	private float scaleNumerator = LockScreenApp.pixelScale;
	private float scaleDenominator = LockScreenApp.density;

	public LSRelativeLayout(Context context) {
		super(context);
	}

	public LSRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final int scale(int pixels) {
		// For example, with pixelScale 1.5 and density 2.0, scale(80) gives 80 * 1.5 / 2.0 = 60;
		// the cast drops any fraction.
		return (int) (pixels * scaleNumerator / scaleDenominator);
	}
}
