package com.yolanda.nohttp.rest;

/**
 * Stand-in for NoHttp's OnResponseListener: called on the main thread.
 */
public interface OnResponseListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
