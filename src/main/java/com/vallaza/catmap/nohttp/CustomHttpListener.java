package com.vallaza.catmap.nohttp;

import android.content.Context;

import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * Parses a reply {"code":…,"info":…,"object":…} into the given bean class (or hands on the
 * JSONObject itself), calls doWork with it and the reply's code, then onFinally with the whole reply.
 * When no reply can be read, doWork is skipped and onFinally gets {"code":-1,"info":…}.
 */
public abstract class CustomHttpListener<T> implements OnResponseListener<String> {

    private final Context context;
    private final boolean isToast;
    private final Class<T> clazz;

    public CustomHttpListener(Context context, boolean isToast, Class<T> clazz) {
        this.context = context;
        this.isToast = isToast;
        this.clazz = clazz;
    }

    public abstract void doWork(T data, int code);

    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSucceed(int what, Response<String> response) {
        JSONObject json;
        try {
            json = new JSONObject(response.get());
        } catch (Exception e) {
            fail("数据错误");
            return;
        }
        int code = json.optInt("code", -1);
        T data = clazz == JSONObject.class ? (T) json : new Gson().fromJson(response.get(), clazz);
        doWork(data, code);
        onFinally(json, code, code == 100);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        fail("网络连接失败");
    }

    private void fail(String info) {
        if (isToast) {
            ToastUtil.showToast(context, info);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("info", info);
        } catch (Exception ignored) {
        }
        onFinally(json, -1, false);
    }
}
