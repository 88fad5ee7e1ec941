/*
 * Renders collected store entries as RecyclerView rows. For each item, convert loads the store
 * image from the server base URL joined with the item's head path, fills the Chinese and English
 * names, a star rating, per-person cost, distance and remark, and toggles the gratuity and booking
 * tags. The CommonAdapter base reuses row views. For that reason each view this code touches is
 * set on both branches of every condition, which clears whatever a previous item left behind.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.CollectContentStoreBean;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CollectContent1Adapter extends CommonAdapter<CollectContentStoreBean.ObjectBean.ColleconListBean> {
    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public CollectContent1Adapter(Context context, int layoutId, List<CollectContentStoreBean.ObjectBean.ColleconListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, CollectContentStoreBean.ObjectBean.ColleconListBean dataBean, int position) {

        //图片
        XCRoundRectImageView viewImg = holder.getView(R.id.home_store_img);
        Glide.with(mContext).load(HttpIP.IP_BASE + dataBean.getHead()).asBitmap().error(R.mipmap.app_logo).centerCrop().into(viewImg);

        //店名
        holder.setText(R.id.home_store_name, dataBean.getRestaurantNameCn());
        //英文店名
        holder.setText(R.id.home_store_name_en, dataBean.getRestaurantNameEn());

        //星评
        RatingBar viewStar = holder.getView(R.id.home_store_star);
        viewStar.setClickable(false);
        // The star widget gets the score truncated to a whole number, while the label shows the
        // raw score. When the score has a fraction, such as 4.7, the widget is given 4 and the
        // label reads 4.7分.
        int score = (int) dataBean.getScore();
        viewStar.setStar(Float.valueOf(score + ""));
        holder.setText(R.id.home_store_star_text, dataBean.getScore() + "分");

        //人均
        holder.setText(R.id.home_store_price, "$" + dataBean.getCost() + "/人");

        //距离
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Distances above 999 are divided by 1000, printed through the 0.0 pattern with one
        // decimal, and suffixed with km. Distances of 999 or less print unchanged with an m
        // suffix, so 999 shows as 999m.
        if (dataBean.getDistance() > 999) {
            holder.setText(R.id.home_store_dis, decimalFormat.format(dataBean.getDistance() / 1000) + "km");
        } else {
            holder.setText(R.id.home_store_dis, dataBean.getDistance() + "m");
        }

        //地址类型
        holder.setText(R.id.home_store_address_type, "  ");
        holder.setText(R.id.home_store_remark, dataBean.getRemark());


        TextView viewXiaofei = holder.getView(R.id.home_store_xiaofei);
        TextView viewYueyu = holder.getView(R.id.home_store_yuyue);
        // Both tags get their own drawables only when the gratuity is above zero and isSubscribe
        // is the string 1. When just one of the tags ends up visible, both keep the bg_corner_c
        // background.
        if (dataBean.getGratuity() > 0 && dataBean.getIsSubscribe().equals("1")) {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_xiaofei);
            viewYueyu.setBackgroundResource(R.drawable.bg_corner_yuyue);
        } else {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_c);
            viewYueyu.setBackgroundResource(R.drawable.bg_corner_c);
        }

        // Each tag's visibility is decided separately from the shared background choice above, so
        // either tag can show alone.
        if (dataBean.getGratuity() > 0) {
            viewXiaofei.setVisibility(View.VISIBLE);
        } else {
            viewXiaofei.setVisibility(View.GONE);
        }
        if (dataBean.getIsSubscribe().equals("1")) {
            viewYueyu.setVisibility(View.VISIBLE);
        } else {
            viewYueyu.setVisibility(View.GONE);
        }


        // The quan and tuan tags are hidden for every row in this list.
        TextView viewQuan = holder.getView(R.id.home_store_quan);
        TextView viewTuan = holder.getView(R.id.home_store_tuan);
        viewQuan.setVisibility(View.GONE);
        viewTuan.setVisibility(View.GONE);

    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
