/*
 * Lock screen that shows over the system keyguard and disables the keyguard while it is up. On
 * create it sets the flags for showing when locked and for dismissing the keyguard, registers a
 * receiver for minute ticks and time zone changes, and builds the LockScreenLayout with an unlock
 * seek bar listener. It then takes a KeyguardLock and disables it, and does so again on each
 * resume and stop. Back and Home events are logged and not passed on. The static isForeground flag
 * is set in onResume and cleared in onStop and finish.
 */
package com.quavenor.lockscreen.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quavenor.lockscreen.layout.LockScreenLayout;
import com.quavenor.lockscreen.util.Logger;
import com.umeng.a.a_2;

/**
 * 仿官方锁屏Activity
 */
public class LockScreenActivity extends Activity {
	final String className = getClass().getSimpleName();
	/**
	 * Static, so other code can read it without an instance; true only between onResume and the
	 * next onStop or finish.
	 */
	public static boolean isForeground = false;
	
	LockScreenReceiver receiver;																				// Receiver for broadcast of clock information
	LockScreenLayout layout;																					// Layout of the lock screen
	KeyguardManager keyguardManager;																			// A manager for the current APIs of the keyguard
	KeyguardManager.KeyguardLock keyguardLock;
	
	/**
	 * 拦截 BACK 和 HOME 键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int keyCode = event.getKeyCode();
		// For Back and Home the event is only logged and super is skipped, so the default
		// handling, such as finishing on Back, never runs.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
			Logger.log(className, "dispatchKeyEvent back and home", "w");
		}else {
			return super.dispatchKeyEvent(event);	
		}
		
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		isForeground = false;
	}
	
	@Override
	public void onAttachedToWindow() {
		// Build.VERSION.SDK holds the API level as a string; parseInt turns it into the number
		// compared below.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

		// Only API levels 8 and 10 get the keyguard window type; every other level keeps the
		// default type and relies on the flags set in onCreate.
		if (sdkVersion == 10  || sdkVersion == 8) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}

		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		Logger.log(className, "onCreate", "i");

		// Register receiver for clock changing
		receiver = new LockScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		// Unregistered in onDestroy; this registration and that removal must stay paired.
		registerReceiver(receiver, filter);
		
		layout = new LockScreenLayout(this);
		
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		layout.setSeekBarListener(new UnlockSeekBarListener(this));
		setContentView(layout);

		// Set background image for the activity
		layout.applyBackground();

		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("KeyguardLock");
		// disableKeyguard is called again in onResume and onStop on the same lock object.
		keyguardLock.disableKeyguard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	/**
	 * 屏蔽 BACK 和 HOME 键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Logger.log(className, "onKeyDown back and home", "w");
        } else {
            return super.onKeyDown(keyCode, event);
        }
	
		// Same rule as dispatchKeyEvent: Back and Home are logged and reported as unhandled
		// without calling super.
		return false;
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
		Logger.debug(className, "onPause");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
		isForeground = true;
		keyguardLock.disableKeyguard();
		Logger.debug(className, "onResume");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		keyguardLock.disableKeyguard();
		isForeground = false;
	}
}
