package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's RequestQueue: sends the requests one after another off the main thread and
 * hands each reply to its listener on the main thread, in the order they were queued.
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    String[] reply = request.execute();
                    response = new Response<>(Integer.parseInt(reply[0]), (T) reply[1], null);
                } catch (Exception e) {
                    response = new Response<>(-1, null, e);
                }
                final Response<T> result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getException() == null && result.responseCode() == 200) {
                            listener.onSucceed(what, result);
                        } else {
                            listener.onFailed(what, result);
                        }
                    }
                });
            }
        });
    }
}
