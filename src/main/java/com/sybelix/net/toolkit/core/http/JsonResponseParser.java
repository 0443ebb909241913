package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON array in the charset of the headers; each element goes to the parser registered
 * under its DATA_TYPE, and elements of an unknown type are left out.
 */
final class JsonResponseParser
    implements ResponseParser
{
    @Override
    public Object parse(byte data[], Map headers) throws Exception
    {
        JSONArray array = new JSONArray(new String(data, HttpNetwork.parseCharset(headers)));
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++)
        {
            JSONObject json = array.getJSONObject(i);
            JsonObjectParser parser = ObjectRegistry.get(json.optString("DATA_TYPE", null));
            if (parser != null)
                list.add(parser.fromJson(json));
        }
        return list;
    }
}
