package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0: a vertical layout of header, its one content child and
 * footer. Pulling down while the content is at its top shows the header, and releasing it past
 * the threshold refreshes; pulling up at the content's bottom does the same with the footer and
 * load-more. The header and footer are hidden otherwise.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final int mTouchSlop;
    private final int mThreshold;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mDownY;
    /** The header or footer being pulled, or null. */
    private RefreshInternal mPulled;
    /** The header or footer whose refresh or load is running, or null. */
    private RefreshInternal mRunning;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child becomes the content in this stub, unlike the library, which also
        // accepts a header and a footer declared as children in the layout XML.
        mContent = getChildAt(0);
        mContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Context context = getContext();
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(mHeader.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeader.getView().setVisibility(GONE);
        mFooter.getView().setVisibility(GONE);
        applyPrimaryColors();
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyPrimaryColors();
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors != null && mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void finishRefresh() {
        finish(mHeader);
    }

    public void finishLoadmore() {
        finish(mFooter);
    }

    private void finish(RefreshInternal part) {
        if (mRunning == part) {
            mRunning = null;
        }
        // The header or footer is hidden at once in this stub, unlike the library, which animates
        // it back closed when a refresh or load-more finishes.
        part.getView().setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulled = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPulled = pick(ev.getY() - mDownY);
        }
        return mPulled != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulled == null) {
                    mPulled = pick(dy);
                }
                if (mPulled != null) {
                    pull(distance(dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPulled != null) {
                    release(distance(dy));
                }
                mPulled = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mPulled != null) {
                    release(0);
                }
                mPulled = null;
                break;
        }
        return true;
    }

    /**
     * The part a move of dy starts pulling: the header when dragged down with the content at its
     * top, the footer when dragged up with the content at its bottom; null otherwise.
     */
    private RefreshInternal pick(float dy) {
        if (mRunning != null) {
            return null;
        }
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
            return mHeader;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(mContent, 1)) {
            return mFooter;
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How far the pulled part is dragged out, in pixels. */
    private int distance(float dy) {
        return (int) Math.max(0, mPulled == mHeader ? dy : -dy);
    }

    private void pull(int distance) {
        View view = mPulled.getView();
        view.getLayoutParams().height = distance;
        view.setVisibility(VISIBLE);
        view.requestLayout();
        mPulled.onPulling(distance >= mThreshold);
    }

    /**
     * Past the threshold the part stays shown at its own height and the listener runs; short of
     * it the part hides again.
     */
    private void release(int distance) {
        RefreshInternal part = mPulled;
        if (distance < mThreshold) {
            part.getView().setVisibility(GONE);
            return;
        }
        mRunning = part;
        part.getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        part.getView().requestLayout();
        part.onStarted();
        if (part == mHeader && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (part == mFooter && mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finish(part);
        }
    }
}
