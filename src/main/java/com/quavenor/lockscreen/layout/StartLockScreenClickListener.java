/*
 * Click handler for the menu's start button: it records in preferences that the lock screen
 * service is on, starts the service, and shows a short confirmation toast.
 */
package com.quavenor.lockscreen.layout;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.quavenor.lockscreen.other.LockScreenService;
import com.quavenor.lockscreen.util.ToastUtil;

final class StartLockScreenClickListener implements View.OnClickListener {

	final MenuLayout menu;

	StartLockScreenClickListener(MenuLayout menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		// The flag is saved with commit before the service starts, so it is already written when
		// the service begins.
		PreferenceManager.getDefaultSharedPreferences(menu.context).edit().putBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", true).commit(); // 开关
		LockScreenService.startLockScreenService(menu.context);
		ToastUtil.getInstance(menu.context).show("锁屏启动成功", Toast.LENGTH_SHORT);
	}

}
