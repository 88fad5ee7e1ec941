/*
 * Binds bargain coupon orders into list rows through CommonAdapter's convert callback. Each row
 * starts a countdown from the gap between the server date and the coupon's end date, and loads the
 * image. It also shows the coupon value, the amount already bargained and the remainder. The row's
 * button reports its position to the listener registered with setonSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.OrderKanJiaBean;
import com.vallaza.catmap.ui.utils.CommonUtil;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderContent1Adapter extends CommonAdapter<OrderKanJiaBean.ObjectBean.CouponListBean> {

    private int mPosition;
    private onSwipeListener mOnSwipeListener;
    private Context mContext;
    public OrderContent1Adapter(Context context, int layoutId, List<OrderKanJiaBean.ObjectBean.CouponListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, OrderKanJiaBean.ObjectBean.CouponListBean data, final int position) {

        XCRoundRectImageView viewImg = holder.getView(R.id.order_content1_img);
        CountdownView countdownView = holder.getView(R.id.cv_countdown_view);
        // The tag marks the countdown with its row position, as "time" followed by the position,
        // for example "time3".
        countdownView.setTag("time"+position);
        long sysStamp = 0;
        long endStamp = 0;

        // If either date fails to parse, the exception is printed and that stamp stays 0. The
        // countdown is still started with whatever difference results.
        try {
            sysStamp = CommonUtil.dateToStamp(data.getSysDate());
            endStamp = CommonUtil.dateToStamp(data.getValidityEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // stamps are in seconds, the countdown wants milliseconds
        long millisLeft = (endStamp - sysStamp) * 1000;
        // For example, a server date 3600 seconds before the end date gives 3,600,000 ms, which is
        // a one-hour countdown. It is restarted on every bind, so it counts from the time the row
        // was bound.
        countdownView.start(millisLeft);

        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getImg())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);

        holder.setText(R.id.order_content1_title, data.getCouponName());
        holder.setText(R.id.order_content1_count, "价值："+data.getCouponPrice() + "美元");
        holder.setText(R.id.order_content1_price, "已砍"+data.getBargain() + "美元");
        // The remainder is the value minus the amount bargained: a value of 20 with 5 bargained
        // shows "剩余15美元".
        holder.setText(R.id.order_content1_price_sheng, "剩余"+(data.getCouponPrice() - data.getBargain()) + "美元");


        TextView viewBtn = holder.getView(R.id.order_content1_btn);
        // The listener is looked up at click time, so one set after binding still receives clicks,
        // and it gets the position from this bind.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });
    }

    public void setonSwipeListener(onSwipeListener l) {
        mOnSwipeListener = l;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

    }

}
