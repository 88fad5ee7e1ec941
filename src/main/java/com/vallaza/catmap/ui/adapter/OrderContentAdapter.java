/*
 * Binds one order per list row, showing a Glide-loaded image, the name, the count and the USD
 * amount, then a status label and the action buttons. The buttons depend on the order type, the
 * evaluation flag and the pay status, and the label depends on the status code. The button block
 * runs first and the status block can then hide both buttons again, so the two blocks must stay in
 * that order. Taps on either button or on the row body go to the one listener set through
 * setonSwipeListener, if there is one, with the row's bind-time position.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.OrderBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderContentAdapter extends CommonAdapter<OrderBean.ObjectBean.OrderListBean> {

    private int mPosition;
    /**
     * Read when a tap happens, not when the row is bound, so a listener set after rows are bound
     * still gets the clicks; while it is null, taps do nothing.
     */
    private onSwipeListener mOnSwipeListener;
    private Context mContext;


    public OrderContentAdapter(Context context, int layoutId, List<OrderBean.ObjectBean.OrderListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * The base adapter calls this on every bind and rebind, so each view whose visibility can
     * change is set on every path. A view left untouched would keep the state of the item the
     * holder showed before.
     */
    @Override
    protected void convert(ViewHolder holder, OrderBean.ObjectBean.OrderListBean data, final int position) {
        XCRoundRectImageView viewImg = holder.getView(R.id.order_content_img);
        // The path from getImg is appended to the base URL; if the load fails, the app logo is
        // shown instead.
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getImg())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);

        holder.setText(R.id.order_content_title, data.getOrderName());
        holder.setText(R.id.order_content_count, "数量：" + data.getCount());
        holder.setText(R.id.order_content_peice, "$" + data.getPayAmountUsd());

        TextView viewStatus = holder.getView(R.id.order_content_status);
        final TextView viewBtn1 = holder.getView(R.id.order_content_btn_1);
        final TextView viewBtn2 = holder.getView(R.id.order_content_btn_2);
        String orderType = data.getOrderType();
        int isEvaluate = data.getIsEvaluate();
        int payStatus = data.getPayStatus();

        // orderType must be non-null because equals is called on it. Only "ShoppingCart" and
        // "SysCoupon" show a button here; any other type hides both.
        if (orderType.equals("ShoppingCart")) {
            if (isEvaluate == 1) {//评价状态 0 未评价  1 已评价
                viewBtn1.setVisibility(View.GONE);
                viewBtn2.setVisibility(View.GONE);
            } else {
                viewBtn1.setVisibility(View.GONE);
                viewBtn2.setVisibility(View.VISIBLE);
                viewBtn2.setText("去评价");
            }
        } else if (orderType.equals("SysCoupon")) {
            if (payStatus == 1) {
                viewBtn1.setVisibility(View.GONE);
                viewBtn2.setVisibility(View.VISIBLE);
                viewBtn2.setText("使用");
            } else if (payStatus == 0) {
                viewBtn1.setVisibility(View.GONE);
                viewBtn2.setVisibility(View.VISIBLE);
                viewBtn2.setText("付款");
            } else {
                viewBtn1.setVisibility(View.GONE);
                viewBtn2.setVisibility(View.GONE);
            }

        } else {
            viewBtn1.setVisibility(View.GONE);
            viewBtn2.setVisibility(View.GONE);
        }

        int status = data.getStatus();
        // a recycled holder may still have the status hidden from an earlier item
        viewStatus.setVisibility(View.VISIBLE);
        // Only the codes -1, 0, 1, 20 and 21 get a label. Any other code, for example 5, hides the
        // label and both buttons, even when the type check above has just made one visible.
        if (status == -1) {
            viewStatus.setText("已取消");
        } else if (status == 0) {
            viewStatus.setText("待付款");
        } else if (status == 1) {
            viewStatus.setText("待消费");
        } else if (status == 20) {
            viewStatus.setText("已完成");
        } else if (status == 21) {
            viewStatus.setText("已评价");
        } else {
            viewStatus.setVisibility(View.GONE);
            viewBtn1.setVisibility(View.GONE);
            viewBtn2.setVisibility(View.GONE);
        }


        // Each listener captures position as it was at bind time; rebinding the holder replaces
        // the listeners, so the captured position is refreshed with each bind.
        viewBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });

        viewBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn2Click(position);
                }
            }
        });

        holder.getView(R.id.order_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onContentClick(position);
                }
            }
        });


    }

    /**
     * Replaces any earlier listener. Passing null turns off all three callbacks.
     */
    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {

        void onBtn1Click(int pos);

        void onBtn2Click(int pos);

        void onContentClick(int pos);
    }
}
