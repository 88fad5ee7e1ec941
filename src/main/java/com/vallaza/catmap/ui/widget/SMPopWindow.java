/*
 * A full-screen, centered popup that renders an HTML string in the WebView of
 * shengming_dialog_layout and closes when the dialog_diss image is tapped. The html is stored
 * before initView runs, because initViewSetting loads it into the WebView while building the view.
 * Everything is set up in the constructor, so show() only places the popup over the activity's
 * decor view.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vallaza.catmap.R;

public class SMPopWindow extends PopupWindow {
    private View mMenuView;
    private Activity activity;
    private WebView textWeb;
    private String html;

    public SMPopWindow(Activity activity, String html) {
        this.activity = activity;
        // Must be assigned before initView, since initViewSetting passes it straight to the
        // WebView.
        this.html = html;
        initView(activity);
    }

    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = activity.getWindow().getDecorView().getHeight();
        // With Gravity.CENTER the y offset shifts the popup's center down by the height hidden
        // below the visible frame.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, (winHeight - rect.bottom));
    }

    private void initView(final Activity activity) {
        initViewSetting(activity);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不裁剪并可获取焦点
        this.setClippingEnabled(false);
        // Focus lets the back key close the popup.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xd9ffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    private void initViewSetting(Activity mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.shengming_dialog_layout, null);
        textWeb = mMenuView.findViewById(R.id.dialog_wb);
        ImageView ivDiss = mMenuView.findViewById(R.id.dialog_diss);

        // A null base URL makes the page load with the about:blank base, so relative links and
        // resources in html cannot resolve; the text is read as UTF-8.
        textWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        ivDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

}
