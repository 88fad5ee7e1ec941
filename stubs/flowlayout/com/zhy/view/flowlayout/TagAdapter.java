package com.zhy.view.flowlayout;

import android.view.View;

/**
 * Stand-in for the zhy flowlayout library's TagAdapter: the items of a TagFlowLayout and the view
 * made for each.
 */
public abstract class TagAdapter<T> {
    private final T[] mTagDatas;
    /** The layout showing this adapter, told when the data changes. */
    TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.buildTags();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
