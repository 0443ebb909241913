/*
 * Owns an unbounded blocking queue and one network built on HttpURLConnection, which delivers on
 * the main looper. add only enqueues. Nothing is served until start spawns the workers, each
 * taking requests in turn and passing them to dispatch.
 */
package com.sybelix.net.toolkit.core;

import android.content.Context;

import com.sybelix.net.toolkit.core.http.BasicHttpNetwork;
import com.sybelix.net.toolkit.core.http.UrlConnectionStack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker threads take the added requests in order and dispatch them through the network.
 */
public class RequestQueue
{
    /**
     * Up to four requests can be in flight at once.
     */
    private static final int DEFAULT_THREAD_COUNT = 4;

    private final BlockingQueue requests = new LinkedBlockingQueue();
    private final BaseNetwork network;
    private final int threadCount;

    public RequestQueue(Context context, Cache cache)
    {
        this(context, cache, DEFAULT_THREAD_COUNT);
    }

    public RequestQueue(Context context, Cache cache, int threadCount)
    {
        network = new BasicHttpNetwork(new UrlConnectionStack(),
                new ResponseDelivery(context.getMainLooper()), cache);
        this.threadCount = threadCount;
    }

    public void start()
    {
        Runnable dispatcher = new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    // Each worker blocks in take until a request arrives; only an interrupt ends
                    // the loop.
                    while (true)
                        network.dispatch((Request) requests.take());
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        };
        for (int i = 0; i < threadCount; i++)
        {
            Thread thread = new Thread(dispatcher, "RequestQueue-" + i);
            // Daemon workers do not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void add(Request request)
    {
        requests.add(request);
    }

    /**
     * Applies to every request of this queue, since all workers share one network; ImageLoader
     * uses this to make its queue decode bitmaps.
     */
    public void setResponseParser(ResponseParser responseParser)
    {
        network.setResponseParser(responseParser);
    }
}
