package com.sybelix.net.toolkit.image;

import android.graphics.Bitmap;

import com.sybelix.net.toolkit.Logger;
import com.sybelix.net.toolkit.core.RequestListener;

/**
 * Told once, on the main thread, when the image of a load has arrived; the loader keeps it in
 * memory under the key.
 */
public abstract class ImageCallback
    implements RequestListener
{
    private final ImageLoader loader;
    final String key;
    private final String url;
    ImageContainer container;

    protected ImageCallback(ImageLoader loader, String key, String url)
    {
        this.loader = loader;
        this.key = key;
        this.url = url;
    }

    public abstract void onLoaded(ImageContainer container);

    @Override
    public final void onSuccess(Object result)
    {
        Bitmap bitmap = (Bitmap) result;
        loader.putBitmap(key, bitmap);
        container.setBitmap(bitmap);
        onLoaded(container);
    }

    @Override
    public final void onFailure()
    {
        Logger.warn("Image not loaded: " + url);
    }
}
