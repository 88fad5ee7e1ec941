/*
 * Shows each system coupon with its target price, name, creation date and a dollar coupon value. A
 * tap on its sys_coupon_btn text view is sent by position to onBtn1Click of the listener set
 * through setonSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 系统优惠券的适配器
 */
public class SysCouponContentAdapter extends CommonAdapter<SysCouponListsBean.ObjectBean.SysCouponListBean> {

    private Context mContext;
    private int mPosition;

    public SysCouponContentAdapter(Context context, int layoutId, List<SysCouponListsBean.ObjectBean.SysCouponListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, SysCouponListsBean.ObjectBean.SysCouponListBean data, final int position) {
        // The target price is shown as bare number text, with no dollar sign, unlike the coupon
        // price below.
        holder.setText(R.id.item_coupon_mianzhi, "" + data.getTargetPrice());

        holder.setText(R.id.item_coupon_name, data.getSysCouponName());

        // The creation date string is displayed exactly as the bean holds it.
        holder.setText(R.id.item_coupon_time, data.getCreateDate());

        holder.setText(R.id.item_coupon_price, "$" + data.getCouponPrice());

        TextView viewBtn = holder.getView(R.id.sys_coupon_btn);


        // The button reports the position captured when this row was bound, and only if a listener
        // has been registered by then.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });

    }


    public interface onSwipeListener {
        void onBtn1Click(int pos);
    }

    private onSwipeListener mOnSwipeListener;


    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
