/*
 * Binds browse-history restaurant entries into list rows through CommonAdapter, whose convert
 * callback gets the recycled ViewHolder, the row's bean and its position. Each bind loads the
 * cover image from the server base address plus the bean's head path, then fills in the names,
 * rating, cost, distance, city and type, and remark. It then decides the colour and visibility of
 * the two service badges. The listener passed to the setter is only stored, since convert never
 * calls it, and the coupon and package badges are always hidden in this list.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.BrowseContentStoreBean;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryStoreContentAdapter extends CommonAdapter<BrowseContentStoreBean.ObjectBean.MoreHistoryListBean> {


    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private int mPosition;

    public HistoryStoreContentAdapter(Context context, int layoutId, List<BrowseContentStoreBean.ObjectBean.MoreHistoryListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, BrowseContentStoreBean.ObjectBean.MoreHistoryListBean dataBean, final int position) {

        // Glide loads the image asynchronously into the row's rounded view, shows the app logo if
        // the load fails, and center-crops the bitmap to fill the view.
        XCRoundRectImageView viewImg = holder.getView(R.id.home_store_img);
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + dataBean.getHead())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);

        holder.setText(R.id.home_store_name, dataBean.getRestaurantNameCn());
        holder.setText(R.id.home_store_name_en, dataBean.getRestaurantNameEn());

        RatingBar viewStar = holder.getView(R.id.home_store_star);
        viewStar.setClickable(false);
        // the star bar shows whole stars only
        int score = (int) dataBean.getScore();
        // The score is truncated before it reaches the bar, while the text beside it keeps the raw
        // value: a score of 4.7 gives 4 stars next to "4.7分".
        viewStar.setStar(Float.valueOf(score + ""));
        holder.setText(R.id.home_store_star_text, dataBean.getScore()+"分");
        holder.setText(R.id.home_store_price, "$"+dataBean.getCost()+"/人");

        DecimalFormat df = new DecimalFormat("0.0");
        // Distances above 999 are shown in kilometres with one decimal, so 1260 becomes "1.3km";
        // 999 and below stay in metres, as in "999m".
        if (dataBean.getDistance() > 999) {
            holder.setText(R.id.home_store_dis, df.format(dataBean.getDistance() / 1000.0) + "km");
        } else {
            holder.setText(R.id.home_store_dis, dataBean.getDistance() + "m");
        }
        holder.setText(R.id.home_store_address_type, dataBean.getCityName() + "  " + dataBean.getRestaurantTypeNameCn());

        holder.setText(R.id.home_store_remark, dataBean.getRemark());

        TextView viewXiaofei = holder.getView(R.id.home_store_xiaofei);
        TextView viewYueyu = holder.getView(R.id.home_store_yuyue);
        // Both badges get their coloured backgrounds only when the gratuity is positive and the
        // subscribe flag is "1". Otherwise both fall back to bg_corner_c, even if one of them is
        // still shown. The flag must not be null, because equals is called on it.
        if (dataBean.getGratuity() > 0 && dataBean.getIsSubscribe().equals("1")) {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_xiaofei);
            viewYueyu.setBackgroundResource(R.drawable.bg_corner_yuyue);
        } else {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_c);
            viewYueyu.setBackgroundResource(R.drawable.bg_corner_c);
        }
        // Visibility is decided separately from the background, so a badge can be visible with the
        // neutral background.
        if (dataBean.getGratuity() > 0){
            viewXiaofei.setVisibility(View.VISIBLE);
        }else {
            viewXiaofei.setVisibility(View.GONE);
        }
        if (dataBean.getIsSubscribe().equals("1")) {
            viewYueyu.setVisibility(View.VISIBLE);
        } else {
            viewYueyu.setVisibility(View.GONE);
        }

        TextView viewQuan = holder.getView(R.id.home_store_quan);
        TextView viewTuan = holder.getView(R.id.home_store_tuan);
        // Both badges are reset on every bind because rows are reused, and a recycled view could
        // otherwise keep a badge shown for a different restaurant.
        viewQuan.setVisibility(View.GONE);
        viewTuan.setVisibility(View.GONE);
    }

    /**
     * Only stores the listener; no row view in this adapter forwards clicks to it.
     */
    public void setonSwipeListener(onSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }

}
