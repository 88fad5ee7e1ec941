/*
 * Binds system coupon entries into list rows through CommonAdapter's convert callback. Each row
 * gets the coupon image, name, a usage label chosen by coupon type, the price and a sale count. A
 * button in the row reports its row position to the listener registered with setOnSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class KanJiaContentAdapter extends CommonAdapter<SysCouponListsBean.ObjectBean.SysCouponListBean> {


    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private int mPosition;

    public KanJiaContentAdapter(Context context, int layoutId, List<SysCouponListsBean.ObjectBean.SysCouponListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, SysCouponListsBean.ObjectBean.SysCouponListBean data, final int position) {

        XCRoundRectImageView viewImg = holder.getView(R.id.item_kanjia_content_img);
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getImg())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);
        holder.setText(R.id.item_kanjia_content_title, data.getSysCouponName());
        TextView viewType = holder.getView(R.id.item_kanjia_content_type);
        // Only coupon type 1 is labelled for use at a designated restaurant. Every other value,
        // including unexpected ones, gets the label for general use at recommended restaurants.
        if (data.getCouponType() == 1) {
            viewType.setText("指定餐厅使用");
        } else {
            viewType.setText("推荐餐厅通用");
        }
        holder.setText(R.id.item_kanjia_content_price, "$"+data.getCouponPrice());
        // The sale count is followed by a fixed suffix, so 12 becomes "12人免费拿".
        holder.setText(R.id.item_kanjia_content_count, data.getSaleCount() + "人免费拿");

        // A new click listener is attached on every bind, which replaces the one from the row's
        // previous item. The position it reports is the one captured at that bind, and a null
        // listener makes the click do nothing.
        holder.getView(R.id.item_kanjia_content_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onContentClick(position);
                }
            }
        });
    }

    public void setOnSwipeListener(onSwipeListener l) {
        mOnSwipeListener = l;
    }

    public interface onSwipeListener {
        void onContentClick(int position);
    }

}
