/*
 * Receives the negative-button tap of the disable-lock dialog and does nothing, so the dialog
 * closes with every setting unchanged.
 */
package com.quavenor.lockscreen.activity;

import android.content.DialogInterface;

final class DisableLockCancelListener implements DialogInterface.OnClickListener {

	final DisableLockClickListener disableClick;
	
	DisableLockCancelListener(DisableLockClickListener disableClick) {
		this.disableClick = disableClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
