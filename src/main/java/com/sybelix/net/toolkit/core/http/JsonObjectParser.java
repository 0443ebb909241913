package com.sybelix.net.toolkit.core.http;

import org.json.JSONObject;

/**
 * Builds the object for one JSON element whose DATA_TYPE is getTypeName().
 */
public interface JsonObjectParser
{
    String getTypeName();

    Object fromJson(JSONObject json);
}
