/*
 * Renders the answers to a help question as selectable rows. convert writes the answer and its
 * English text, then styles the row from the item's checked flag. A checked item gets the
 * ico_check icon and colorff text; an unchecked item gets the ico_uncheck icon and white text.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.Ct1ListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器
 */
public class CtContentAnswerAdapter extends CommonAdapter<Ct1ListBean.ObjectBean.HelpListBean.AnswerList> {
    private Context mContext;
    private int mPosition;
    private CtContentAnswerAdapter.onSwipeListener mOnSwipeListener;

    public CtContentAnswerAdapter(Context context, int layoutId, List<Ct1ListBean.ObjectBean.HelpListBean.AnswerList> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, Ct1ListBean.ObjectBean.HelpListBean.AnswerList data, int position) {

        final ImageView viewImg = holder.getView(R.id.ct_check_iv);
        TextView title = holder.getView(R.id.ct_check_title);
        TextView content = holder.getView(R.id.ct_check_content);
        title.setText(data.getAnswer());
        content.setText(data.getAnswerEn());
        // Both branches set the icon and both text colors because row views are reused. Otherwise
        // a row last drawn as checked would keep its check icon and colors when bound to an
        // unchecked answer. A change to isChecked only shows after the row is bound again, for
        // example after a notify call on the adapter.
        if (data.isChecked()) {
            title.setTextColor(mContext.getResources().getColor(R.color.colorff));
            content.setTextColor(mContext.getResources().getColor(R.color.colorff));
            viewImg.setImageResource(R.mipmap.ico_check);
        } else {
            viewImg.setImageResource(R.mipmap.ico_uncheck);
            title.setTextColor(mContext.getResources().getColor(R.color.white));
            content.setTextColor(mContext.getResources().getColor(R.color.white));
        }


    }


    public void setonSwipeListener(CtContentAnswerAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
