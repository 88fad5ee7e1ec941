/*
 * Wraps a ViewPager whose pages are ImageViews created on demand by an adapter set in loadData,
 * which passes each new image to the caller's callback. A Runnable on a Handler moves to the next
 * page and posts itself again, so the cycle continues. Every setter, loadData and attaching call
 * schedule, which drops any pending post and posts again only when cycling can run; detaching
 * cancels the post.
 */
package com.vallaza.catmap.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Banner: a ViewPager of images filled by the caller, which moves on to the next image every
 * cycle delay while auto-cycle is on and the view is on screen.
 */
public class ImageCycleView extends FrameLayout {
    private final ViewPager pager;
    /**
     * Created with the view, so next runs on the thread that created the view.
     */
    private final Handler handler = new Handler();
    private boolean autoCycle;
    private long cycleDelayed = 3000;
    private int count;
    private LoadImageCallBack loadCallBack;
    private OnPageClickListener pageClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first; for example, with 3 images page 2 moves to
            // page 0. count is at least 2 here, because schedule posts only in that case.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            // Posting again from inside the Runnable is what keeps the cycle going after the first
            // step.
            schedule();
        }
    };

    public interface LoadImageCallBack {
        void loadAndDisplay(ImageView iv, int position);
    }

    public interface OnPageClickListener {
        void onClick(View imageView, int position);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        // Rescheduling here applies the change at once and restarts the wait from zero.
        schedule();
    }

    public void setCycleDelayed(long cycleDelayed) {
        this.cycleDelayed = cycleDelayed;
        schedule();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    /**
     * Shows count images; the call back fills each image when its page is created.
     */
    public void loadData(int count, LoadImageCallBack callBack) {
        this.count = count;
        this.loadCallBack = callBack;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ImageCycleView.this.count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time, so the listener may be set before or after
                        // loadData.
                        if (pageClickListener != null) {
                            pageClickListener.onClick(v, position);
                        }
                    }
                });
                container.addView(iv);
                // The image is already in the container when the callback fills it. callBack must
                // not be null.
                loadCallBack.loadAndDisplay(iv, position);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        schedule();
    }

    /**
     * Restarts the timer; it runs only with auto-cycle on, two or more images and the view attached.
     */
    private void schedule() {
        // Removing first keeps at most one pending post, however often schedule is called.
        handler.removeCallbacks(next);
        if (autoCycle && count > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, cycleDelayed);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
