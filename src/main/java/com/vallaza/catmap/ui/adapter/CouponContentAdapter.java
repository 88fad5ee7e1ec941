/*
 * Renders the user's coupons as RecyclerView rows. convert shows the coupon value with two
 * decimals, its name and its creation date. Taps on the row's button go to the listener set
 * through setonSwipeListener, together with the position bound at that time.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.MineCouponListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CouponContentAdapter extends CommonAdapter<MineCouponListBean.ObjectBean.CouponListBean> {
    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public CouponContentAdapter(Context context, int layoutId, List<MineCouponListBean.ObjectBean.CouponListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, MineCouponListBean.ObjectBean.CouponListBean data, final int position) {

        // The 0.00 pattern always prints two decimals, so a price of 5 shows as 5.00 and 12.5
        // shows as 12.50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        holder.setText(R.id.item_coupon_mianzhi, decimalFormat.format(data.getCouponPrice()));
        holder.setText(R.id.item_coupon_name, data.getCouponName());
        holder.setText(R.id.item_coupon_time, data.getCreateDate());

        TextView viewBtn = holder.getView(R.id.sys_coupon_btn);
        // The handler is rebound on every convert so that the captured position matches the
        // current item. When no listener is set, taps do nothing.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });
    }

    public void setonSwipeListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);
    }
}
