/*
 * A full-screen bottom popup from popup_shop_car that holds a RecyclerView and a clear button and
 * forwards every click to an OnPopWindowClickListener the caller supplies. The popup itself is the
 * click listener for pop_clear and pop_bottom, so the caller tells them apart by view id and
 * decides what clearing or dismissing means. It also has a helper that snapshots the activity
 * window into a cached one-eighth-size bitmap, and a static status-bar height helper.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallaza.catmap.R;

public class ShopCarPopWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Activity activity;

    private Bitmap mBitmap = null;
    private Bitmap overlay = null;

    private OnPopWindowClickListener listener;
    public TextView popClear;
    public RecyclerView popRecy;

    private LinearLayout popBottom;

    /**
     * Only stores the activity; only the two-argument constructor inflates the layout and wires
     * clicks.
     */
    public ShopCarPopWindow(Activity activity) {
        this.activity = activity;
    }

    public ShopCarPopWindow(Activity activity, OnPopWindowClickListener listener) {
        this.activity = activity;
        initView(activity, listener);

    }

    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = activity.getWindow().getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, (winHeight - rect.bottom));
    }

    // 截取当前窗口并缩小为 1/8 的位图，结果缓存复用
    private Bitmap blur() {
        // overlay is assigned only here, so every call after the first returns the first snapshot.
        if (null != overlay) {
            return overlay;
        }
        System.currentTimeMillis();

        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The drawing cache holds the decor view as currently drawn, at full window size.
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // Integer truncation sets the size: a 1080x1920 window gives 135x240, and a width of 1001
        // also gives 125.
        overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 and drawing at 0,0 shrinks the whole snapshot into overlay;
        // the filter flag smooths the downscaling.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        return overlay;
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Activity context) {

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * The listener is stored before the views are wired, and initViewSetting must run before
     * setContentView uses mMenuView.
     */
    private void initView(final Activity activity, final OnPopWindowClickListener listener) {
        this.listener = listener;
        initViewSetting(activity);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不裁剪并可获取焦点
        this.setClippingEnabled(false);
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xd9ffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The same animation style as MapStorePopWindow.
        this.setAnimationStyle(R.style.pop_login_anim);

    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.popup_shop_car, null);

        popBottom = mMenuView.findViewById(R.id.pop_bottom);
        popClear = mMenuView.findViewById(R.id.pop_clear);
        popRecy = mMenuView.findViewById(R.id.pop_recy);

        // Both views share this popup's onClick, which passes the view on unchanged.
        popClear.setOnClickListener(this);
        popBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // listener is set whenever clicks are wired, since both happen only in the two-argument
        // constructor.
        listener.onPopWindowClickListener(view);
    }

    //对外公开的点击回调接口
    public interface OnPopWindowClickListener {
        /**
         * Receives the clicked view, either pop_clear or pop_bottom; check its id to tell them
         * apart.
         */
        public void onPopWindowClickListener(View view);
    }

}
