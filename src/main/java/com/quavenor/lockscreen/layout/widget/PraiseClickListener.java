/*
 * Click handler for a PraiseLayout's icon that reads the count text as an integer, adds one,
 * writes it back and shows a toast. Empty or non-numeric text throws NumberFormatException.
 */
package com.quavenor.lockscreen.layout.widget;

import android.view.View;

import com.quavenor.lockscreen.util.Logger;
import com.quavenor.lockscreen.util.ToastUtil;

final class PraiseClickListener implements View.OnClickListener {

	final PraiseLayout layout;

	PraiseClickListener(PraiseLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View view) {
		int cnt = 1 + Integer.valueOf(this.layout.countView.getText()
				.toString()).intValue();
		Logger.debug("PhotoLableItem", "onClick newCnt  =  " + cnt);
		this.layout.countView.setText(String.valueOf(cnt));
		ToastUtil.getInstance(this.layout.context).show("怒赞+1");
	}
}
