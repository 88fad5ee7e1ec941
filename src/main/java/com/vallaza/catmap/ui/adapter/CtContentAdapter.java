/*
 * Holds a list of strings for a RecyclerView whose convert binds nothing. Every row therefore
 * shows the inflated layout unchanged, and only the size of the list decides how many rows appear.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器
 */
public class CtContentAdapter extends CommonAdapter<String> {
    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public CtContentAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    /**
     * With this body empty, changes to the data alter only the number of rows, never what a row
     * displays.
     */
    @Override
    protected void convert(ViewHolder holder, String item, int position) {

    }

    public void setonSwipeListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
