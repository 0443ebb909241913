/*
 * Turns the lock screen off after confirmation. It stops LockScreenService and synchronously
 * records that the service is no longer launched. It then finds this app's line in the output of
 * ps and sends that process signal 15, SIGTERM.
 */
package com.quavenor.lockscreen.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.quavenor.lockscreen.other.LockScreenService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

final class DisableLockConfirmListener implements DialogInterface.OnClickListener {

	final DisableLockClickListener disableClick;

	DisableLockConfirmListener(DisableLockClickListener disableClick) {
		this.disableClick = disableClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		LockScreenService.stopLockScreenService(disableClick.activity.context);

		PreferenceManager
				.getDefaultSharedPreferences(disableClick.activity.context).edit()
				.putBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", false)
				.commit();

		Context context = disableClick.activity.getApplicationContext();

		String packageName = context.getPackageName();

		// Find this app's PID in the "ps" output and terminate the process
		try {
			// Any IOException from running ps, reading its output or running kill is swallowed; by
			// then the service stop and the preference write have already happened.
			Runtime runtime = Runtime.getRuntime();

			Process proc = runtime.exec("ps");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					proc.getInputStream()));
			String line;

			// The loop stops at the first line containing the package name; if no line does, line
			// ends as null.
			while ((line = reader.readLine()) != null) {
				if (line.contains(packageName)) {
					break;
				}
			}

			reader.close();
			// No line names the package: there is nothing to end.
			if (line == null) {
				return;
			}

			StringTokenizer st = new StringTokenizer(line);
			int index = 0;
			String pid = "";

			// Keeps the second whitespace-separated field, which is the PID column of ps output;
			// on a line with only one field, pid ends as that field.
			while (st.hasMoreTokens()) {
				index++;
				pid = st.nextToken();
				if (index == 2) {
					break;
				}
			}

			runtime.exec("kill -15 " + pid);

		} catch (IOException e) {
		}
	}
	
}
