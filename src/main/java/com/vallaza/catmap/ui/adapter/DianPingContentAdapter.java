/*
 * Renders orders for the review screen as RecyclerView rows. convert loads the order image from
 * the server base URL joined with its img path, and shows the order name, the quantity and the USD
 * amount. A review button appears only for completed orders, and taps on it reach the listener set
 * through setonSwipeListener along with the row's position.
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

public class DianPingContentAdapter extends CommonAdapter<OrderBean.ObjectBean.OrderListBean> {

    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public DianPingContentAdapter(Context context, int layoutId, List<OrderBean.ObjectBean.OrderListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean.ObjectBean.OrderListBean data, final int position) {


        final XCRoundRectImageView viewImg = holder.getView(R.id.dianping_item_img);//圆角ImageView
        //加载图片
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getImg()).asBitmap().error(R.mipmap.app_logo).centerCrop().into(viewImg);

        holder.setText(R.id.dianping_item_title, data.getOrderName());

        holder.setText(R.id.dianping_item_content, "数量：" + data.getCount());
        holder.setText(R.id.dianping_item_price, "$" + data.getPayAmountUsd() + "");

        TextView viewStatus = holder.getView(R.id.dianping_item_status);
        TextView viewBtn = holder.getView(R.id.dianping_item_btn);

        // Only status 20 shows the 订单已完成 (order completed) label and the 评价 (review) button. Every
        // other status hides both. Because row views are reused, this else branch is what clears
        // them from a row that last showed a completed order.
        if (data.getStatus() == 20) {
            viewStatus.setVisibility(View.VISIBLE);
            viewStatus.setText("订单已完成");
            viewBtn.setVisibility(View.VISIBLE);
            viewBtn.setText("评价");
        } else {
            viewStatus.setVisibility(View.GONE);
            viewBtn.setVisibility(View.GONE);
        }

        // The handler is set on every bind, even while the button is hidden, so the captured
        // position always matches the current item. If no listener is set, taps do nothing.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

    }
}
