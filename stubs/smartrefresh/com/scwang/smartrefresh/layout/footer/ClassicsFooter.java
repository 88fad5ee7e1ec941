/*
 * Unlike the library's ClassicsFooter, which spins a progress image while loading, this stub only
 * drops the arrow and shows the loading text.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a line of text telling the pull-up state, with
 * an arrow beside it while pulling.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private final Drawable mArrow;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mArrow = ContextCompat.getDrawable(context, android.R.drawable.arrow_up_float);
        setDrawableSize(20);
        setText("上拉加载更多");
    }

    /**
     * Sets the arrow's width and height, in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        mArrow.setBounds(0, 0, px, px);
        setCompoundDrawables(mArrow, null, null, null);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(boolean pastThreshold) {
        setCompoundDrawables(mArrow, null, null, null);
        setText(pastThreshold ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onStarted() {
        setCompoundDrawables(null, null, null, null);
        setText("正在加载...");
    }
}
