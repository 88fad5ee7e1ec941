/*
 * Binds food-type categories into a side list through CommonAdapter's convert callback. Each row's
 * background follows the bean's checked flag, and the row shows the Chinese and English type
 * names. The listener field is set by its setter but never called from convert.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.FoodTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LeftContentAdapter extends CommonAdapter<FoodTypeBean.ObjectBean.FoodTypeListBean> {

    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private int mPosition;

    public LeftContentAdapter(Context context, int layoutId, List<FoodTypeBean.ObjectBean.FoodTypeListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, FoodTypeBean.ObjectBean.FoodTypeListBean listBean, final int position) {
        LinearLayout llBg = holder.getView(R.id.left_ll);
        // A checked category gets a white background and every other one gets colorBackgroud.
        // Which row is selected therefore depends only on the checked flags in the data, and the
        // list must be rebound after those flags change.
        if (listBean.isChecked()) {
            llBg.setBackgroundResource(R.color.white);
        } else {
            llBg.setBackgroundResource(R.color.colorBackgroud);
        }
        View img = holder.getView(R.id.left_iv);
        // The icon is tied to the row position rather than the data, so only the first row ever
        // shows it, whichever category is checked.
        if (position == 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        holder.setText(R.id.left_title, listBean.getFoodTypeNameCn());
        holder.setText(R.id.left_content, listBean.getFoodTypeNameEn());
    }

    public void setonSwipeListener(onSwipeListener l) {
        mOnSwipeListener = l;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }

}
