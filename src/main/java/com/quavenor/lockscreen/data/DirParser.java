/*
 * Turns one JSON object into a DirTO and registers under the name of DataType.Dir, with fromJson
 * handing each object to the private parse method.
 */
package com.quavenor.lockscreen.data;

import com.quavenor.lockscreen.util.DateUtil;
import com.sybelix.net.toolkit.core.http.JsonObjectParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析器，用来把JSON解析成对象
 * 
 */
public final class DirParser implements JsonObjectParser {

    @Override
    public final String getTypeName() {
        return DataType.Dir.name();
    }

    @Override
    public final Object fromJson(JSONObject json) {
        return parse(json);
    }

    private static DirTO parse(JSONObject json) {
        DirTO dirTO = new DirTO();
        try {
            dirTO.name = json.optString("NAME");
            dirTO.id = json.optString("ID");
            dirTO.icon = json.optString("ICON");
            // getString throws when DATA_TYPE is absent, and the catch then returns a DirTO
            // holding only the name, id and icon read so far; a value naming no DataType constant
            // makes valueOf throw IllegalArgumentException, which this catch does not handle.
            dirTO.dataType = DataType.valueOf(json.getString("DATA_TYPE"));
            dirTO.description = json.optString("DESC");
            String publishDate = json.optString("PUBLISH_DATE");
            // optString gives an empty string for a missing key, so the length test turns an
            // absent date into null; text that does not fit the pattern also becomes null through
            // DateUtil.parseDate.
            dirTO.publishDate = publishDate == null || publishDate.length() <= 0 ? null
                    : DateUtil.parseDate(publishDate, "yyyy-MM-dd HH:mm:ss");
            // optInt gives 0 when ITEM_CNT is missing or not numeric.
            dirTO.itemCount = json.optInt("ITEM_CNT");
            dirTO.tags = json.optString("TAGS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dirTO;
    }

}
