package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import com.quavenor.lockscreen.activity.DiyPictureActivity;
import com.quavenor.lockscreen.activity.MainActivity;
import com.quavenor.lockscreen.activity.PreviewActivity;
import com.quavenor.lockscreen.other.WallpaperConfig;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private static void tapSelected(Gallery gallery, int position) {
		gallery.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		gallery.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		gallery.layout(0, 0, 480, gallery.getMeasuredHeight());
		gallery.performItemClick(gallery.getSelectedView(), position, position);
	}

	@Test
	public void menuButtonTwoThenTapOnSelectedItemSavesItAndMenuShowsIt() {
		ActivityController<MainActivity> menuController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = menuController.get();
		menu.findViewById(1303281409).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

		tapSelected((Gallery) preview.findViewById(1303270933), 3);

		assertEquals(WallpaperConfig.backgroundIds[3], prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));
		assertEquals("成功设为锁屏背景", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
		View menuLayout = (View) menu.findViewById(1303281409).getParent();
		menuController.pause().resume();
		assertEquals(WallpaperConfig.backgroundIds[3], shadowOf(menuLayout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void itemThirtyOnlyShowsTheNoticeAndKeepsItsPlaceOnRotation() {
		ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
		PreviewActivity preview = controller.get();

		tapSelected((Gallery) preview.findViewById(1303270933), 30);

		assertEquals("海量动漫图片即将发布,敬请期待", ShadowToast.getTextOfLatestToast());
		assertFalse(preview.isFinishing());
		assertEquals(-1, prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", -1));
		controller.recreate();
		assertEquals(30, ((Gallery) controller.get().findViewById(1303270933)).getSelectedItemPosition());
	}

	@Test
	public void diyPicksPictureSetsItAsBackgroundAndMenuShowsIt() throws Exception {
		PreviewActivity preview = Robolectric.setupActivity(PreviewActivity.class);
		for (Button button : PhotoGalleryTest.find(preview.getWindow().getDecorView(), Button.class,
				new ArrayList<Button>())) {
			if (button.getText().toString().contains("DIY")) {
				button.performClick();
			}
		}
		Intent open = shadowOf(preview).getNextStartedActivity();
		assertEquals(DiyPictureActivity.class.getName(), open.getComponent().getClassName());
		DiyPictureActivity diy = Robolectric.buildActivity(DiyPictureActivity.class, open).setup().get();
		ViewGroup layout = (ViewGroup) diy.getWindow().getDecorView().findViewById(android.R.id.content);
		ViewGroup chooser = (ViewGroup) layout.getChildAt(0);
		Button pick = (Button) chooser.getChildAt(0);
		Button setAsLock = (Button) chooser.getChildAt(2);

		pick.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(diy).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals(Uri.fromFile(WallpaperConfig.diyPicFile), picker.intent.getParcelableExtra("output"));

		WallpaperConfig.diyPicFile.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(WallpaperConfig.diyPicFile);
		Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(diy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
		assertEquals(View.VISIBLE, setAsLock.getVisibility());
		assertEquals(View.GONE, pick.getVisibility());
		assertEquals(64, ((BitmapDrawable) chooser.getBackground()).getBitmap().getWidth());

		setAsLock.performClick();
		assertEquals(9999, prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));
		Intent back = shadowOf(diy).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		View menuLayout = (View) menu.findViewById(1303281409).getParent();
		assertEquals(64, ((BitmapDrawable) menuLayout.getBackground()).getBitmap().getWidth());
	}
}
