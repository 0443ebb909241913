package com.sybelix.net.toolkit.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands each response to its request's listener on the given looper's thread.
 */
public class ResponseDelivery
{
    private final Handler handler;

    public ResponseDelivery(Looper looper)
    {
        handler = new Handler(looper);
    }

    public void post(final Request request, final BaseResponse response)
    {
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                // A request cancelled while it ran is dropped.
                if (request.isCanceled())
                    return;
                if (response.isSuccess())
                    request.getListener().onSuccess(response.result);
                else
                    request.getListener().onFailure();
            }
        });
    }
}
