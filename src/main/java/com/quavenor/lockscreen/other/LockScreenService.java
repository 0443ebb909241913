/*
 * A started service that registers a receiver for screen-off broadcasts and opens the lock screen
 * activity on each one. The static helpers start and stop it, onCreate registers the receiver and
 * onDestroy removes it.
 */
package com.quavenor.lockscreen.other;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quavenor.lockscreen.activity.LockScreenActivity;

/**
 * 锁屏服务: while it runs, each screen-off brings up the lock screen.
 */
public class LockScreenService extends Service {

	public static void startLockScreenService(Context context) {
		context.startService(new Intent(context, LockScreenService.class));
	}

	public static void stopLockScreenService(Context context) {
		context.stopService(new Intent(context, LockScreenService.class));
	}

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// One lock screen at a time.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !LockScreenActivity.isForeground) {
				Intent lockIntent = new Intent(context, LockScreenActivity.class);
				// Starting an activity from a non-activity context requires a new task.
				lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockIntent);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered in code because the screen-off broadcast only reaches receivers registered at
		// runtime.
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the service.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means the service can only be started, never bound.
		return null;
	}
}
