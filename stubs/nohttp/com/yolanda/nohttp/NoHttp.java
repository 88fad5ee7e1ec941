package com.yolanda.nohttp;

import android.app.Application;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * Stand-in for the NoHttp library's entry point: makes string requests and request queues.
 */
public class NoHttp {

    /** Nothing to set up: requests use HttpURLConnection directly. */
    public static void initialize(Application app) {
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
