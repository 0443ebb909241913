/*
 * Builds the chosen activity by reflection on a fixed 360 by 780 dp screen. Native graphics mode
 * makes real drawing available for the screenshot. The finally stops the server even when the
 * activity fails to start.
 */
package com.quavenor.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.gallery.GalleryServer;

/**
 * The host's part of a start: runs the gallery server stand-in, opens the launcher activity named
 * by -Dlaunch (MainActivity or PhotoMainActivity) as a device would, lets its loads finish, then
 * prints the texts on screen and saves target/NAME.png. No clicks, no checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class Launch {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("launch", "MainActivity");
		GalleryServer server = GalleryServer.start();
		try {
			// The class is resolved at run time, so a wrong -Dlaunch value fails here with
			// ClassNotFoundException; setup takes the activity through create, start, resume and
			// visible.
			Activity activity = Robolectric.buildActivity(
					Class.forName("com.quavenor.lockscreen.activity." + name).asSubclass(Activity.class)).setup().get();
			// Forty rounds of 100 ms give loads about four seconds. idleFor runs main-looper tasks
			// due in that time, and the sleep lets worker threads finish in real time and post
			// results for the next round.
			for (int i = 0; i < 40; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
			}
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			// The decor view must already have a size, since createBitmap throws on a zero width
			// or height.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The target directory must exist, because FileOutputStream does not create it.
			FileOutputStream out = new FileOutputStream("target/" + name + ".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screenshot: target/" + name + ".png");
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
