/*
 * Creates on first use, and then hands out, one shared Volley request queue and one image loader
 * that fetches through that queue. Activities get the instance from getInstance, then queue
 * requests with addToRequestQueue or load images through getImageLoader. Both the queue and the
 * loader are built on their first call and reused after that.
 */
package com.velraTia;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.velraTia.other.MainApplication;

/**
 * Volley singleton: one request queue and one image loader with a small in-memory cache.
 */
public class AppController {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private AppController() {
    }

    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(MainApplication.getContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // getRequestQueue is called here so the loader is tied to the same queue, creating
            // that queue first if needed.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // With the default sizeOf, LruCache counts entries, so at most 20 bitmaps are kept
                // whatever their byte size, and the least recently used is evicted first.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
