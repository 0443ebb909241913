/*
 * Builds a FlowTO from the GAME_ICON, ID and NAME keys of a JSON object, registered under the name
 * of DataType.Game.
 */
package com.quavenor.lockscreen.data;

import com.sybelix.net.toolkit.core.http.JsonObjectParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情的解析器，用来把JSON解析成对象
 * 
 */
public final class FlowParser implements JsonObjectParser {

    @Override
    public final String getTypeName() {
        return DataType.Game.name();
    }

    @Override
    public final Object fromJson(JSONObject json) {
        return parse(json);
    }

    private static FlowTO parse(JSONObject json) {
        FlowTO flowTO = new FlowTO();
        try {
            // getString and getInt throw on a missing key, so the fields after the first missing
            // one keep their defaults and the partly filled object is still returned.
            flowTO.icon = json.getString("GAME_ICON");
            flowTO.id = json.getInt("ID");
            flowTO.name = json.getString("NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowTO;
    }

}
