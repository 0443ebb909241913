/*
 * Tests the networking toolkit the app uses, against a GalleryServer run for each test. UriRequest
 * objects queued on the application's queue deliver parsed listings to a RequestListener;
 * ImageLoader serves bitmaps from memory and from a disk cache whose reuse follows the response
 * headers; a stale entry with an ETag is revalidated; error statuses end in failure. The JSON
 * parsers' defaults and ObjectRegistry lookups are also checked. The request and load helpers
 * block until the first callback arrives.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.quavenor.lockscreen.data.DataType;
import com.quavenor.lockscreen.data.DirParser;
import com.quavenor.lockscreen.data.DirTO;
import com.quavenor.lockscreen.data.FlowParser;
import com.quavenor.lockscreen.data.FlowTO;
import com.quavenor.lockscreen.data.NetgameParser;
import com.quavenor.lockscreen.data.NetgameTO;
import com.sybelix.net.toolkit.core.CacheEntry;
import com.sybelix.net.toolkit.core.RequestListener;
import com.sybelix.net.toolkit.core.RequestQueue;
import com.sybelix.net.toolkit.core.http.DiskBasedCache;
import com.sybelix.net.toolkit.core.http.ObjectRegistry;
import com.sybelix.net.toolkit.core.http.UriRequest;
import com.sybelix.net.toolkit.image.ImageCallback;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.gallery.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {

	/**
	 * The full address, query included, is the key the disk cache stores the image under.
	 */
	private static final String IMAGE = "http://img.gallery.example/images/latest_a.png?id=1001";

	private GalleryServer server;

	/**
	 * Keeps the last result and counts both callbacks, so tests can check that exactly one of them
	 * fired.
	 */
	static final class Outcome implements RequestListener {
		Object result;
		int successes;
		int failures;

		@Override
		public void onSuccess(Object result) {
			this.result = result;
			successes++;
		}

		@Override
		public void onFailure() {
			failures++;
		}

		boolean done() {
			return successes + failures > 0;
		}
	}

	/**
	 * Counts onLoaded calls and keeps the last container; the key is passed to the superclass
	 * twice.
	 */
	static final class Loaded extends ImageCallback {
		int calls;
		ImageContainer container;

		Loaded(ImageLoader loader, String key) {
			super(loader, key, key);
		}

		@Override
		public void onLoaded(ImageContainer container) {
			this.container = container;
			calls++;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = GalleryServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Queues the request on the application-wide queue and waits for either callback.
	 */
	private static Outcome request(String url) throws Exception {
		Outcome outcome = new Outcome();
		LockScreenApp.getInstance().addRequest(new UriRequest(Uri.parse(url), outcome));
		Wait.until(outcome::done);
		return outcome;
	}

	/**
	 * Each call registers a new callback, so calls counts only that load's deliveries.
	 */
	private static Loaded load(ImageLoader loader, String key) throws Exception {
		Loaded loaded = new Loaded(loader, key);
		loader.load(IMAGE, loaded);
		Wait.until(() -> loaded.calls > 0);
		return loaded;
	}

	@Test
	public void catalogueRequestReachesListenerAsParsedList() throws Exception {
		// Page 2 at 31 per page starts at entry 32, and the name's number shows that.
		List latest = (List) request("http://api.gallery.example/dir/latest?pn=2&ps=31").result;
		assertEquals(31, latest.size());
		FlowTO first = (FlowTO) latest.get(0);
		assertEquals(1032, first.getId());
		assertEquals("最新图片 32", first.getName());

		List categories = (List) request("http://api.gallery.example/dir/category?pn=1&ps=10").result;
		assertEquals(10, categories.size());
		// Category entries come back as DirTO objects typed as Dir.
		assertEquals(DataType.Dir, ((DirTO) categories.get(0)).dataType);
	}

	@Test
	public void imageLoadsOnceThenComesFromMemoryWithoutCallback() throws Exception {
		ImageLoader loader = LockScreenApp.getInstance().getImageLoader();
		Loaded first = new Loaded(loader, IMAGE);
		ImageContainer pending = loader.load(IMAGE, first);
		// load returns a container at once, with no bitmap while the fetch is still running.
		assertNull(pending.getBitmap());
		Wait.until(() -> first.calls > 0);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setImageBitmap(first.container.getBitmap());
		assertEquals(120, first.container.getBitmap().getWidth());

		Loaded second = new Loaded(loader, IMAGE);
		// The second load of the same address gets its bitmap synchronously from memory, and it is
		// the same bitmap.
		Bitmap bitmap = loader.load(IMAGE, second).getBitmap();
		assertEquals(first.container.getBitmap(), bitmap);
		// The sleep and idle give any late callback a chance; the second load must get none and
		// the first must not be called again.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, second.calls);
		assertEquals(1, first.calls);
	}

	@Test
	public void cacheRulesByResponseHeaders() throws Exception {
		// An image (Expires, ETag) is answered again from disk without the server.
		ImageLoader loader = LockScreenApp.getInstance().getImageLoader();
		load(loader, "first");
		// With the server down, the image still loads 120 pixels wide; the server is then started
		// again and kept in the field, so tearDown stops it.
		server.stop();
		assertEquals(120, load(loader, "second").container.getBitmap().getWidth());
		server = GalleryServer.start();

		// A listing (no-cache) is fetched again: without the server it fails.
		assertEquals(1, request("http://api.gallery.example/dir/5star?pn=1&ps=31").successes);
		server.stop();
		// The same listing fails with the server down.
		assertEquals(1, request("http://api.gallery.example/dir/5star?pn=1&ps=31").failures);
	}

	@Test
	public void expiredEntryWithETagIsAnsweredBy304FromTheCache() throws Exception {
		// A separate cache and queue are used so that the stored entry can be read and rewritten
		// directly; initialize runs before the queue uses the cache.
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "conditional");
		DiskBasedCache cache = new DiskBasedCache(dir);
		cache.initialize();
		RequestQueue queue = new RequestQueue(RuntimeEnvironment.getApplication(), cache);
		queue.start();
		ImageLoader loader = new ImageLoader(queue);
		load(loader, "fetched");
		CacheEntry entry = cache.get(IMAGE);
		assertTrue(entry.etag != null);

		ByteArrayOutputStream marker = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, marker);
		// The entry is rewritten with a 7x5 PNG body, the same ETag and 0 as its third value; a
		// width of 7 afterwards shows the bitmap came from that cached body rather than from a new
		// download.
		cache.put(IMAGE, new CacheEntry(marker.toByteArray(), entry.etag, 0, entry.serverDate, entry.charset));

		assertEquals(7, load(loader, "revalidated").container.getBitmap().getWidth());
	}

	@Test
	public void errorStatusEndsInFailure() throws Exception {
		// An unknown listing ends with exactly one failure and no success.
		Outcome outcome = request("http://api.gallery.example/dir/unknown?pn=1&ps=10");
		assertEquals(1, outcome.failures);
		assertEquals(0, outcome.successes);
	}

	@Test
	public void jsonParserRules() throws Exception {
		// DirParser fills name from NAME but leaves dataType and description null, even with DESC
		// present.
		DirTO dir = (DirTO) new DirParser().fromJson(new JSONObject("{\"NAME\":\"n\",\"ID\":\"7\",\"DESC\":\"d\"}"));
		assertEquals("n", dir.name);
		assertNull(dir.dataType);
		assertNull(dir.description);

		// FlowParser reads GAME_ICON but not NAME, and a missing ID gives 0.
		FlowTO flow = (FlowTO) new FlowParser().fromJson(new JSONObject("{\"GAME_ICON\":\"i\",\"NAME\":\"n\"}"));
		assertEquals("i", flow.icon);
		assertEquals(0, flow.id);
		assertNull(flow.name);

		// NetgameParser defaults: channelId -1, stars 0, pkgName "", both lists empty; a URLS
		// array is read in order.
		NetgameTO game = (NetgameTO) new NetgameParser().fromJson(new JSONObject("{\"ID\":5}"));
		assertEquals(Long.valueOf(5), game.id);
		assertEquals(-1, game.channelId);
		assertEquals(0, game.stars);
		assertEquals("", game.pkgName);
		assertTrue(game.downUrls.isEmpty() && game.urls.isEmpty());
		game = (NetgameTO) new NetgameParser().fromJson(new JSONObject("{\"ID\":5,\"URLS\":[\"a\",\"b\"]}"));
		assertEquals(Arrays.asList("a", "b"), game.urls);

		// register returns null for a list that holds a non-parser; get returns null for
		// "Software" and an entry for "Netgame".
		assertNull(ObjectRegistry.register(Arrays.asList(new DirParser(), "not a parser")));
		assertNull(ObjectRegistry.get("Software"));
		assertFalse(ObjectRegistry.get("Netgame") == null);
	}
}
