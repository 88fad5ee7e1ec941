/*
 * Renders help questions as RecyclerView rows. The CommonAdapter base inflates layoutId for each
 * item and calls convert, which writes the question into ct_check_title and its English version
 * into ct_check_content. A callback interface with position-based methods can be registered
 * through setonSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.Ct1ListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器
 */
public class CtContent1Adapter extends CommonAdapter<Ct1ListBean.ObjectBean.HelpListBean> {
    private Context mContext;
    private int mPosition;
    private CtContent1Adapter.onSwipeListener mOnSwipeListener;

    public CtContent1Adapter(Context context, int layoutId, List<Ct1ListBean.ObjectBean.HelpListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, Ct1ListBean.ObjectBean.HelpListBean data, int position) {
        holder.setText(R.id.ct_check_title, data.getQuestion());
        holder.setText(R.id.ct_check_content, data.getQuestionEn());
    }

    public void setonSwipeListener(CtContent1Adapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each callback method receives an adapter position as an int.
     */
    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
