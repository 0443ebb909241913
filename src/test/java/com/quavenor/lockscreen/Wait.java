package com.quavenor.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper until work from other threads has arrived (at most 15 s).
 */
public final class Wait {

	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		throw new AssertionError("timed out");
	}
}
