package com.vallaza.catmap.nohttp;

import android.content.Context;

import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * The one request queue of the app.
 */
public class CallServer {

    private static CallServer callServer;
    private final RequestQueue queue = NoHttp.newRequestQueue();

    public static synchronized CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * Queues the request with the logged-in user's token as the "token" header; the listener gets the reply on the
     * main thread.
     */
    public <T> void add(boolean what, Context context, Request<String> request, CustomHttpListener<T> listener, boolean isLoading) {
        request.addHeader("token", PreferencesUtils.getString(context, "userToken", ""));
        queue.add(0, request, listener);
    }
}
