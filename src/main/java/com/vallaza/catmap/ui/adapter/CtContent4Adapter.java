/*
 * Renders problem entries as RecyclerView rows. The CommonAdapter base inflates layoutId for each
 * item and calls convert, which writes the Chinese and English problem titles into two text views.
 * A callback interface with position-based methods can be registered through setonSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.ProblemListsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器
 */
public class CtContent4Adapter extends CommonAdapter<ProblemListsBean.ObjectBean.ProblemListBean> {
    private Context mContext;
    private int mPosition;
    private CtContent4Adapter.onSwipeListener mOnSwipeListener;

    public CtContent4Adapter(Context context, int layoutId, List<ProblemListsBean.ObjectBean.ProblemListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, ProblemListsBean.ObjectBean.ProblemListBean data, int position) {
        // The Chinese title fills ct_check_title and the English title fills ct_check_content.
        // These are the same view ids that the help-question rows use.
        holder.setText(R.id.ct_check_title, data.getProblemTitleCn());
        holder.setText(R.id.ct_check_content, data.getProblemTitleEn());
    }

    public void setonSwipeListener(CtContent4Adapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
