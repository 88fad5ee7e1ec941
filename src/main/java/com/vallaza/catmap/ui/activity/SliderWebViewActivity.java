/*
 * Shows a banner slide's page. initData posts the sliderId extra to slider_details.rm, and on a
 * reply with code 100 and an object.slider entry the title bar gets sliderTitle while the WebView
 * renders its content HTML. Any other reply toasts the server's info text and leaves the page
 * blank.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * A banner slide's page: its title and HTML content from slider_details.rm (extra "sliderId").
 */
public class SliderWebViewActivity extends BaseSwipeBackActivity {

    private TextView topTitle;
    private WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_slider_webview;
    }

    @Override
    protected void initView() {
        topTitle = findViewById(R.id.top_title);
        webView = findViewById(R.id.slider_webview);
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "slider_details.rm", Const.POST);
            mRequest.add("sliderId", getIntent().getStringExtra("sliderId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    // Each level is read with optJSONObject and checked for null before use, so a
                    // missing object or slider falls into the toast branch instead of throwing.
                    JSONObject object = data.optJSONObject("object");
                    JSONObject slider = object == null ? null : object.optJSONObject("slider");
                    if (code != 100 || slider == null) {
                        toast(data.optString("info"));
                        return;
                    }
                    topTitle.setText(slider.optString("sliderTitle"));
                    // Relative image paths in the page are on the server.
                    webView.loadDataWithBaseURL(HttpIP.IP_BASE, slider.optString("content"), "text/html", "utf-8", null);
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
