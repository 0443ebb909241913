package com.sybelix.net.toolkit.core.http;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JSON parsers by the type name they read.
 */
public final class ObjectRegistry
{
    private static final Map parsers = new ConcurrentHashMap();

    /**
     * Returns the registered parsers, or null, registering none, when the list is null or holds
     * something that is not a JsonObjectParser.
     */
    public static Map register(List list)
    {
        if (list == null)
            return null;
        for (Object parser : list)
            if (!(parser instanceof JsonObjectParser))
                return null;
        for (Object parser : list)
            parsers.put(((JsonObjectParser) parser).getTypeName(), parser);
        return Collections.unmodifiableMap(parsers);
    }

    /**
     * Returns null for a type that no parser reads.
     */
    public static JsonObjectParser get(String typeName)
    {
        return typeName == null ? null : (JsonObjectParser) parsers.get(typeName);
    }
}
