/*
 * On click, logs under the detail view's tag and opens the share dialog with the detail view's
 * context; the clicked view itself is ignored.
 */
package com.quavenor.lockscreen.layout;

import android.view.View;

import com.quavenor.lockscreen.util.Logger;
import com.quavenor.lockscreen.util.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
	final ImageDetailView owner;
	ShareClickListener(ImageDetailView detailView) {
		owner = detailView;
	}
	@Override
	public final void onClick(View v) {
		Logger.debug(owner.tag, "onClick");
		ShareDialog.show(owner.context);
	}
}
