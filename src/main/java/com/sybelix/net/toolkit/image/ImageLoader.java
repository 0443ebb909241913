package com.sybelix.net.toolkit.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import com.sybelix.net.toolkit.core.RequestQueue;
import com.sybelix.net.toolkit.core.ResponseParser;
import com.sybelix.net.toolkit.core.http.UriRequest;

import java.io.IOException;
import java.util.Map;

/**
 * Loads images through its queue, whose responses it parses as bitmaps, and keeps the latest ones
 * in memory.
 */
public class ImageLoader
{
    private final RequestQueue queue;
    private final LruCache bitmaps = new LruCache(64);

    public ImageLoader(RequestQueue queue)
    {
        this.queue = queue;
        queue.setResponseParser(new ResponseParser() {
            @Override
            public Object parse(byte data[], Map headers) throws IOException
            {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null)
                    throw new IOException("Not an image");
                return bitmap;
            }
        });
    }

    /**
     * A bitmap already in memory comes in the container at once, and the callback is not called.
     * Otherwise the container has no bitmap yet, and the callback is told when it arrives.
     */
    public ImageContainer load(String url, ImageCallback callback)
    {
        Bitmap bitmap = (Bitmap) bitmaps.get(callback.key);
        if (bitmap != null)
            return new ImageContainer(bitmap, null);
        UriRequest request = new UriRequest(Uri.parse(url), callback);
        callback.container = new ImageContainer(null, request);
        queue.add(request);
        return callback.container;
    }

    void putBitmap(String key, Bitmap bitmap)
    {
        bitmaps.put(key, bitmap);
    }
}
