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
		parcel.setDataPosition(0);
		return creator.createFromParcel(parcel);
	}

	@Test
	public void parcelablesComeBackThroughTheirCreators() {
		DirTO dir = new DirTO();
		dir.id = "7";
		dir.name = "分类";
		dir.icon = "icon";
		dir.tags = "t";
		dir.itemCount = 3;
		dir.publishDate = new Date(1000);
		dir.dataType = DataType.Dir;
		DirTO dirBack = (DirTO) roundTrip(dir, DirTO.CREATOR);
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
		game.createTime = 12L;
		game.lastPlayed = 13L;
		game.sizeBytes = 14L;
		game.score = 5;
		game.title = "g";
		game.category = "c";
		game.tags.add("tag");
		game.videos.add("v");
		GameTO gameBack = (GameTO) roundTrip(game, GameTO.CREATOR);
		assertEquals(Arrays.asList(11L, 12L, 13L, 14L, 5, "g", "c", Arrays.asList("tag"), Arrays.asList("v")),
				Arrays.asList(gameBack.id, gameBack.createTime, gameBack.lastPlayed, gameBack.sizeBytes,
						gameBack.score, gameBack.title, gameBack.category, gameBack.tags, gameBack.videos));

		NetgameTO netgame = new NetgameTO();
		netgame.id = 21L;
		netgame.createTime = 22L;
		netgame.lastPlayed = 23L;
		netgame.sizeBytes = 24L;
		netgame.url = "u";
		netgame.comments.add("好");
		NetgameTO netgameBack = (NetgameTO) roundTrip(netgame, NetgameTO.CREATOR);
		assertEquals(Arrays.asList(21L, 24L, "u", Arrays.asList("好")),
				Arrays.asList(netgameBack.id, netgameBack.sizeBytes, netgameBack.url, netgameBack.comments));
	}

	@Test
	public void withPageReplacesOrAppendsPn() {
		assertEquals("http://api.gallery.example/dir/latest?pn=2&ps=31", UrlBuilder.withPage(
				Uri.parse("http://api.gallery.example/dir/latest?pn=1&ps=31"), 2).toString());
		assertEquals("http://api.gallery.example/dir/latest?ps=31&pn=3", UrlBuilder.withPage(
				Uri.parse("http://api.gallery.example/dir/latest?ps=31"), 3).toString());
	}
}
