/*
 * Robolectric tests of the data layer. One test writes each parcelable transfer object into a
 * Parcel and rebuilds it through its CREATOR, comparing every field it set. The other checks how
 * UrlBuilder.withPage sets the page parameter. The round trip only passes if each class reads
 * fields back in the order it wrote them.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavenor.lockscreen.data.DataType;
import com.quavenor.lockscreen.data.DirTO;
import com.quavenor.lockscreen.data.FlowTO;
import com.quavenor.lockscreen.data.GameTO;
import com.quavenor.lockscreen.data.NetgameTO;
import com.quavenor.lockscreen.data.UrlBuilder;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	private static Object roundTrip(Parcelable object, Parcelable.Creator creator) {
		Parcel parcel = Parcel.obtain();
		object.writeToParcel(parcel, 0);
		// Writing leaves the position at the end, so without this rewind the creator would read
		// past the data.
		parcel.setDataPosition(0);
		return creator.createFromParcel(parcel);
	}

	@Test
	public void parcelablesComeBackThroughTheirCreators() {
		DirTO dir = new DirTO();
		dir.id = "7";
		// A non-ASCII name checks that text passes through the parcel unchanged.
		dir.name = "分类";
		dir.icon = "icon";
		dir.tags = "t";
		dir.itemCount = 3;
		dir.publishDate = new Date(1000);
		dir.dataType = DataType.Dir;
		DirTO dirBack = (DirTO) roundTrip(dir, DirTO.CREATOR);
		// Comparing two lists gives one assertion whose failure shows every field side by side.
		assertEquals(Arrays.asList("7", "分类", "icon", "t", 3, new Date(1000), DataType.Dir),
				Arrays.asList(dirBack.id, dirBack.name, dirBack.icon, dirBack.tags, dirBack.itemCount,
						dirBack.publishDate, dirBack.dataType));

		FlowTO flow = new FlowTO();
		flow.icon = "icon";
		flow.id = 9;
		flow.name = "n";
		FlowTO flowBack = (FlowTO) roundTrip(flow, FlowTO.CREATOR);
		assertEquals(Arrays.asList("icon", 9, "n"), Arrays.asList(flowBack.icon, flowBack.id, flowBack.name));

		GameTO game = new GameTO();
		game.id = 11L;
		// createTime and lastPlayed differ by 60000, so swapping the two longs between write and
		// read would fail the test.
		game.createTime = 1355270400000L;
		game.lastPlayed = 1355270460000L;
		game.sizeBytes = 14L;
		game.score = 5;
		game.title = "g";
		game.category = "c";
		// The lists already exist on a new object; one element each checks that list contents are
		// carried over.
		game.tags.add("tag");
		game.videos.add("v");
		GameTO gameBack = (GameTO) roundTrip(game, GameTO.CREATOR);
		assertEquals(Arrays.asList(11L, 1355270400000L, 1355270460000L, 14L, 5, "g", "c", Arrays.asList("tag"),
				Arrays.asList("v")), Arrays.asList(gameBack.id, gameBack.createTime, gameBack.lastPlayed,
						gameBack.sizeBytes, gameBack.score, gameBack.getTitle(), gameBack.category, gameBack.tags,
						gameBack.videos));

		NetgameTO netgame = new NetgameTO();
		netgame.id = 21L;
		netgame.createTime = 1355270400000L;
		netgame.lastPlayed = 1355270460000L;
		netgame.sizeBytes = 24L;
		netgame.title = "n";
		netgame.url = "u";
		netgame.comments.add("好");
		NetgameTO netgameBack = (NetgameTO) roundTrip(netgame, NetgameTO.CREATOR);
		assertEquals(Arrays.asList(21L, 1355270400000L, 1355270460000L, 24L, "n", "u", Arrays.asList("好")),
				Arrays.asList(netgameBack.id, netgameBack.createTime, netgameBack.lastPlayed, netgameBack.sizeBytes,
						netgameBack.getTitle(), netgameBack.url, netgameBack.comments));
	}

	@Test
	public void withPageReplacesOrAppendsPn() {
		// An existing pn value is replaced in place, keeping its position before ps.
		assertEquals("http://api.gallery.example/dir/latest?pn=2&ps=31", UrlBuilder.withPage(
				Uri.parse("http://api.gallery.example/dir/latest?pn=1&ps=31"), 2).toString());
		// Without pn, the parameter is appended after the existing ones.
		assertEquals("http://api.gallery.example/dir/latest?ps=31&pn=3", UrlBuilder.withPage(
				Uri.parse("http://api.gallery.example/dir/latest?ps=31"), 3).toString());
	}
}
