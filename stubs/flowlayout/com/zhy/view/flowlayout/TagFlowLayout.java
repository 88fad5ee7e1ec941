package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the zhy flowlayout library's TagFlowLayout: a FlowLayout whose children are made by
 * a TagAdapter, one per item, and report taps to an OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void buildTags() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Tags are added bare, with no selection on tap, unlike the library's TagFlowLayout,
            // which wraps each tag and toggles its checked state.
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
