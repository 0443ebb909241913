package com.sybelix.net.toolkit.image;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.core.Request;

/**
 * What ImageLoader.load gives: the bitmap once it is there, and the request that fetches it
 * (null when the bitmap was in memory).
 */
public final class ImageContainer
{
    private Bitmap bitmap;
    private final Request request;

    ImageContainer(Bitmap bitmap, Request request)
    {
        this.bitmap = bitmap;
        this.request = request;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public Request getRequest()
    {
        return request;
    }

    public void cancelRequest()
    {
        request.cancel();
    }
}
