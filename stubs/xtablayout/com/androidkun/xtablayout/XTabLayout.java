package com.androidkun.xtablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XTabLayout library: a horizontal strip of tabs, one selected at a time, its text
 * in another colour. A tab is selected by tapping it, by Tab.select() or, once tied to a
 * ViewPager, by paging. In fixed mode the tabs share the width; in scrollable mode each tab takes
 * 1/xTabDisplayNum of it and the strip scrolls.
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_TEXT_COLOR = 0xFFE8383D;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelected;
    private int mMode = MODE_FIXED;
    private int mDisplayNum;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * Inserts the tab at position; the first tab added is selected.
     */
    public void addTab(Tab tab, int position) {
        mTabs.add(position, tab);
        mStrip.addView(tab.mView, position);
        if (mSelected == null) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public void setTabMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    /**
     * How many tabs fill the width in scrollable mode.
     */
    public void setxTabDisplayNum(int displayNum) {
        mDisplayNum = displayNum;
        requestLayout();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the tabs with one per page, titled by the pager adapter; from then on selecting a
     * tab shows its page and showing a page selects its tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), i);
            }
            if (viewPager.getCurrentItem() < mTabs.size()) {
                selectTab(mTabs.get(viewPager.getCurrentItem()));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size() && mTabs.get(position) != mSelected) {
                    selectTab(mTabs.get(position));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
            if (mMode == MODE_FIXED) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = mDisplayNum > 0 ? width / mDisplayNum : ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void selectTab(Tab tab) {
        if (tab == mSelected) {
            if (mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        for (Tab t : mTabs) {
            t.mTextView.setTextColor(t == tab ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.getPosition()) {
            mViewPager.setCurrentItem(tab.getPosition());
        }
        if (mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(tab);
        }
    }

    /**
     * One tab: a view in the strip showing its text, or the custom view in place of the text.
     */
    public class Tab {
        private final LinearLayout mView;
        private final TextView mTextView;
        private View mCustomView;

        Tab() {
            mView = new LinearLayout(getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mView.setOnClickListener(v -> select());
            mTextView = new TextView(getContext());
            mTextView.setTextColor(TEXT_COLOR);
            mView.addView(mTextView);
        }

        public Tab setText(CharSequence text) {
            mTextView.setText(text);
            return this;
        }

        public void setCustomView(View view) {
            mCustomView = view;
            mView.removeAllViews();
            mView.addView(view);
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mTabs.indexOf(this);
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
