/*
 * Turns one JSON object into a NetgameTO by copying each key straight into a field; fromJson hands
 * the object to parseNetgame, and getTypeName labels this parser "Netgame".
 */
package com.quavenor.lockscreen.data;

import com.sybelix.net.toolkit.core.http.JsonObjectParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析器，直接把数据从JSON赋给POJO
 */
public final class NetgameParser implements JsonObjectParser {

	private static NetgameTO parseNetgame(JSONObject jsonObj) {
		NetgameTO obj = new NetgameTO();
		try {
			// ID is the only required key: getLong throws if it is absent or not a number, which
			// skips every later assignment in the try block, so the returned object keeps default
			// values for all other fields.
			obj.id = jsonObj.getLong("ID");
			// A missing CHANNEL_ID becomes -1 rather than optLong's usual 0.
			obj.channelId = jsonObj.optLong("CHANNEL_ID", -1);
			obj.icon = jsonObj.optString("NG_ICON");
			obj.badRatingCount = jsonObj.optInt("BAD_RATING_CNT");
			obj.categoryId = jsonObj.optInt("CATEGORY_ID");
			obj.categoryName = jsonObj.optString("CATEGORY_NAME");
			obj.resourceTypeId = jsonObj.optLong("RESOURCE_TYPE_ID");
			obj.resourceTypeName = jsonObj.optString("RESOURCE_TYPE_NAME");
			obj.chargeTypeName = jsonObj.optString("CHARGE_TYPE_NAME");
			obj.commentCount = jsonObj.optInt("COMMENTS");
			obj.enName = jsonObj.optString("EN_NAME");
			obj.goodRatingCount = jsonObj.optInt("GOOD_RATING_CNT");
			obj.hotCount = jsonObj.optInt("HOT_CNT");
			obj.lang = jsonObj.optString("LANG");
			obj.pkgId = jsonObj.optLong("PKG_ID");
			obj.fileSize = jsonObj.optLong("FILE_SIZE");
			obj.pkgName = jsonObj.optString("PKG_NAME");
			// An absent DOWN_URLS or URLS array gives an empty list, never null.
			JSONArray imgs = jsonObj.optJSONArray("DOWN_URLS");
			List<String> list = new ArrayList<String>();
			if (null != imgs) {
				for (int i = 0; i < imgs.length(); i++) {
					// Each element is cast to String, so these arrays are expected to hold strings
					// only.
					list.add((String) imgs.get(i));
				}
			}
			obj.downUrls = list;

			List<String> vlist = new ArrayList<String>();
			JSONArray videos = jsonObj.optJSONArray("URLS");
			if (null != videos) {
				for (int i = 0; i < videos.length(); i++) {
					vlist.add((String) videos.get(i));
				}
			}
			obj.urls = vlist;

			obj.verCode = jsonObj.optInt("VER_CODE");
			obj.verName = jsonObj.optString("VER_NAME");
			obj.stars = jsonObj.optInt("STARS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public final Object fromJson(JSONObject jsonObj) {
		return parseNetgame(jsonObj);
	}

	@Override
	public final String getTypeName() {
		return "Netgame";
	}

}
