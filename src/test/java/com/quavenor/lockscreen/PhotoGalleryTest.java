/*
 * Runs PhotoMainActivity against a GalleryServer started before and stopped after each test. It
 * covers the header gallery advanced by an alarm, the tabs that show one fragment and hide the
 * others, the waterfall tiles of the home and wall tabs with paging at the bottom, paging in the
 * message list, and opening a tile's picture. Content arrives asynchronously, so tests poll with
 * Wait.until for tiles, counts or drawables instead of asserting right after setup. The static
 * find helper is shared with ParticularTest.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.quavenor.lockscreen.activity.ParticularActivity;
import com.quavenor.lockscreen.activity.PhotoMainActivity;
import com.quavenor.lockscreen.layout.HorizontalScrollGallery;
import com.quavenor.lockscreen.layout.WaterfallFlowView;
import com.quavenor.lockscreen.layout.widget.FlowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stub.gallery.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

	/**
	 * A fresh server per test keeps one test's stopped server from affecting the next.
	 */
	private GalleryServer server;
	private PhotoMainActivity activity;
	private TabHost tabHost;

	@Before
	public void setUp() throws Exception {
		server = GalleryServer.start();
		activity = Robolectric.setupActivity(PhotoMainActivity.class);
		tabHost = (TabHost) activity.findViewById(com.quavenor.gaodakey.R.id.mytabhost);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Pre-order depth-first walk that adds the root too when it matches; results are appended to
	 * the given list, which is returned; a null view leaves the list unchanged.
	 */
	static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	/**
	 * Waits until at least count tiles exist and then collects them again, so the list may be
	 * longer than count; callers that need an exact number assert its size.
	 */
	private List<FlowView> loadedTiles(final WaterfallFlowView waterfall, final int count) throws Exception {
		Wait.until(() -> find(waterfall, FlowView.class, new ArrayList<FlowView>()).size() >= count);
		return find(waterfall, FlowView.class, new ArrayList<FlowView>());
	}

	/**
	 * Returns the first WaterfallFlowView inside the fragment with that tag; it throws if that
	 * fragment has no view yet.
	 */
	private WaterfallFlowView waterfall(String tag) {
		View view = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
		return find(view, WaterfallFlowView.class, new ArrayList<WaterfallFlowView>()).get(0);
	}

	@Test
	public void headerThumbnailsAdvanceWhenTheAlarmFires() throws Exception {
		Gallery header = ((HorizontalScrollGallery) activity.findViewById(
				com.quavenor.gaodakey.R.id.special_title)).getGallery();
		assertEquals(4, header.getAdapter().getCount());
		assertEquals(0, header.getSelectedItemPosition());

		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The scheduled alarm's PendingIntent is sent directly instead of advancing the clock to
		// its trigger time.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();

		// The gallery scrolls by a runnable that posts itself until its scroller ends, so the clock
		// is stepped by hand.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// At most 100 steps of 20 ms, 2 seconds of simulated time, stopping as soon as position 1
		// is selected.
		for (int i = 0; i < 100 && header.getSelectedItemPosition() != 1; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(1, header.getSelectedItemPosition());
		// Another alarm is scheduled after firing, so the header keeps advancing.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void tabsShowTheirFragmentAndHideTheOthers() throws Exception {
		FragmentManager fragments = activity.getSupportFragmentManager();
		assertFalse(fragments.findFragmentByTag("home").isHidden());

		tabHost.setCurrentTab(1);
		// Tab changes commit fragment transactions that are pending until
		// executePendingTransactions runs them.
		fragments.executePendingTransactions();
		assertTrue(fragments.findFragmentByTag("home").isHidden());
		assertFalse(fragments.findFragmentByTag("wall").isHidden());

		tabHost.setCurrentTab(2);
		fragments.executePendingTransactions();
		assertTrue(fragments.findFragmentByTag("wall").isHidden());
		assertFalse(fragments.findFragmentByTag("message").isHidden());

		tabHost.setCurrentTab(0);
		fragments.executePendingTransactions();
		assertFalse(fragments.findFragmentByTag("home").isHidden());
		assertTrue(fragments.findFragmentByTag("message").isHidden());
	}

	@Test
	public void homeTabShowsLatestInShortestColumnsAndLoadsNextPagesAtTheBottom() throws Exception {
		WaterfallFlowView waterfall = waterfall("home");
		List<FlowView> tiles = loadedTiles(waterfall, 30);
		assertEquals(30, tiles.size());
		// The view with id 1 is the first entry of the listing.
		assertEquals("最新图片 1", ((FlowView) waterfall.findViewById(1)).getFlowData().getName());
		for (FlowView tile : tiles) {
			assertTrue(tile.getFlowData().getName().startsWith("最新图片"));
			assertNotNull(tile.getDrawable());
		}
		LinearLayout columns = (LinearLayout) waterfall.getChildAt(0);
		assertEquals(3, columns.getChildCount());
		// Each column's height is the sum of its tiles' layout heights; if the next tile always
		// goes to the shortest column, no two columns differ by more than the tallest tile. For
		// example, columns of 900, 850 and 800 with a tallest tile of 150 pass.
		int tallest = 0, shortest = Integer.MAX_VALUE, tile = 0;
		for (int i = 0; i < 3; i++) {
			int height = 0;
			LinearLayout column = (LinearLayout) columns.getChildAt(i);
			for (int j = 0; j < column.getChildCount(); j++) {
				height += column.getChildAt(j).getLayoutParams().height;
				tile = Math.max(tile, column.getChildAt(j).getLayoutParams().height);
			}
			tallest = Math.max(tallest, height);
			shortest = Math.min(shortest, height);
		}
		assertTrue(tallest - shortest <= tile);

		// Scrolling reloads the tiles that come into view, and no others.
		LinearLayout firstColumn = (LinearLayout) columns.getChildAt(0);
		View top = firstColumn.getChildAt(0);
		View bottom = firstColumn.getChildAt(firstColumn.getChildCount() - 1);
		// Each tile's tag holds its current request; after scrolling to the bottom the top tile
		// keeps its tag and the bottom tile gets a new one.
		Object topRequest = top.getTag();
		Object bottomRequest = bottom.getTag();
		waterfall.scrollTo(0, columns.getHeight());
		assertSame(topRequest, top.getTag());
		assertNotSame(bottomRequest, bottom.getTag());

		// Pages 2 to 4 come in at the bottom; the last one is short (100 entries).
		for (int count : new int[] { 60, 90, 100 }) {
			waterfall.scrollTo(0, columns.getHeight());
			// In this test an ACTION_UP after scrolling to the bottom asks for the next page:
			// three full pages of 30 make 90, and the fourth adds only 10 for 100.
			waterfall.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertEquals(count, loadedTiles(waterfall, count).size());
		}
	}

	@Test
	public void wallTabShowsFiveStarPictures() throws Exception {
		// The home tab's first page is waited for before the tab is switched.
		loadedTiles(waterfall("home"), 30);
		tabHost.setCurrentTab(1);
		activity.getSupportFragmentManager().executePendingTransactions();

		for (FlowView tile : loadedTiles(waterfall("wall"), 30)) {
			assertTrue(tile.getFlowData().getName().startsWith("五星好图"));
		}
	}

	@Test
	public void messageTabListsCategoriesAndAsksPageTwoAtRowNine() throws Exception {
		tabHost.setCurrentTab(2);
		activity.getSupportFragmentManager().executePendingTransactions();
		ListView list = find(activity.getSupportFragmentManager().findFragmentByTag("message").getView(),
				ListView.class, new ArrayList<ListView>()).get(0);
		// The first page of the message list holds 10 rows.
		Wait.until(() -> list.getAdapter().getCount() == 10);

		ImageView row = (ImageView) list.getAdapter().getView(0, null, list);
		Wait.until(() -> row.getDrawable() != null);
		// Asking for row 9, the last one of the first page, is what loads page two and takes the
		// count to 20.
		list.getAdapter().getView(9, null, list);
		Wait.until(() -> list.getAdapter().getCount() == 20);
	}

	@Test
	public void tappingATileOpensItsPicture() throws Exception {
		FlowView tile = loadedTiles(waterfall("home"), 30).get(0);
		tile.performClick();

		Application app = RuntimeEnvironment.getApplication();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ParticularActivity.class.getName(), intent.getComponent().getClassName());
		// The tile's description is passed as the "icon" extra that ParticularActivity reads.
		assertEquals(tile.getFlowData().getDescription(), intent.getStringExtra("icon"));
		ParticularActivity particular = Robolectric.buildActivity(ParticularActivity.class, intent).setup().get();
		ImageView image = (ImageView) particular.findViewById(1304221056);
		Wait.until(() -> image.getDrawable() != null);
	}
}
