/*
 * Drives slide-to-unlock on the lock screen seek bar. Releasing at 97 or more unlocks by finishing
 * LockScreenActivity, with a 120 ms vibration unless the vibrate setting is off. Any lower release
 * snaps the bar back to 0.
 */
package com.quavenor.lockscreen.activity;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.quavenor.lockscreen.util.Logger;

final class UnlockSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final LockScreenActivity activity;

	UnlockSeekBarListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress below 3 is forced to 0, so a drag to 2 shows as 0; the setProgress call
		// re-enters this method with 0 and stops there.
		if (progress < 3) {
			seekBar.setProgress(0);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// For example, a release at 96 resets to 0, while a release at 97 unlocks.
		if (seekBar.getProgress() < 97) {
			seekBar.setProgress(0);
		} else {

			// The default of true matches the checkbox default in SettingsActivity, so a setting
			// that was never saved still vibrates.
			boolean isVibrate = PreferenceManager.getDefaultSharedPreferences(
					activity).getBoolean(
					"PREF_SETTING_DEBLOKING_SUCCEED_VIBERATE", true);

			if (isVibrate) {
				Logger.debug(activity.className, "phone vibrating");
				Vibrator vibrator = (Vibrator) activity
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(120);
			}

			activity.finish();
		}
	}

}
