/*
 * Binds restaurant entries from a store-list response into home list rows through CommonAdapter's
 * convert callback, which runs once per bound row with the recycled ViewHolder. The image, names,
 * star rating, price, distance, location and badges are filled the same way as for browse history.
 * Coupon and package badges here come from the bean's own lists, and only the first entry of each
 * is shown. The click listener is stored by its setter but not wired to any view here.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.StoreListBean;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeContentStoreAdapter extends CommonAdapter<StoreListBean.ObjectBean.RestaurantListBean> {


    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private int mPosition;

    public HomeContentStoreAdapter(Context context, int layoutId, List<StoreListBean.ObjectBean.RestaurantListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, StoreListBean.ObjectBean.RestaurantListBean dataBean, final int position) {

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
        // Truncating the score means the bar drops any fraction: 3.9 shows 3 stars, while the text
        // view still reads "3.9分".
        viewStar.setClickable(false);
        // the star bar shows whole stars only
        int score = (int) dataBean.getScore();
        viewStar.setStar(Float.valueOf(score + ""));
        holder.setText(R.id.home_store_star_text, dataBean.getScore()+"分");
        holder.setText(R.id.home_store_price, "$"+dataBean.getCost()+"/人");

        DecimalFormat df = new DecimalFormat("0.0");
        // For example 2340 gives "2.3km" after dividing by 1000.0 and formatting with one decimal,
        // and 850 gives "850m".
        if (dataBean.getDistance() > 999) {
            holder.setText(R.id.home_store_dis, df.format(dataBean.getDistance() / 1000.0) + "km");
        } else {
            holder.setText(R.id.home_store_dis, dataBean.getDistance() + "m");
        }
        holder.setText(R.id.home_store_address_type, dataBean.getCityName() + "  " + dataBean.getRestaurantTypeNameCn());

        holder.setText(R.id.home_store_remark, dataBean.getRemark());

        TextView viewXiaofei = holder.getView(R.id.home_store_xiaofei);
        TextView viewYuyue = holder.getView(R.id.home_store_yuyue);
        // The coloured backgrounds need both conditions at once; with only one of them true, the
        // single visible badge uses bg_corner_c. getIsSubscribe() must return non-null here and
        // below.
        if (dataBean.getGratuity() > 0 && dataBean.getIsSubscribe().equals("1")) {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_xiaofei);
            viewYuyue.setBackgroundResource(R.drawable.bg_corner_yuyue);
        } else {
            viewXiaofei.setBackgroundResource(R.drawable.bg_corner_c);
            viewYuyue.setBackgroundResource(R.drawable.bg_corner_c);
        }
        if (dataBean.getGratuity() > 0){
            viewXiaofei.setVisibility(View.VISIBLE);
        }else {
            viewXiaofei.setVisibility(View.GONE);
        }
        if (dataBean.getIsSubscribe().equals("1")) {
            viewYuyue.setVisibility(View.VISIBLE);
        } else {
            viewYuyue.setVisibility(View.GONE);
        }

        TextView viewQuan = holder.getView(R.id.home_store_quan);
        TextView viewTuan = holder.getView(R.id.home_store_tuan);
        // The coupon list is copied into a new ArrayList before it is read, and getSysCouponList()
        // must not return null, because addAll throws on a null collection. Only the name of the
        // first coupon appears on the badge; an empty list hides the badge.
        List<StoreListBean.ObjectBean.RestaurantListBean.SysCouponListBean> sysCouponList = new ArrayList<>();
        sysCouponList.addAll(dataBean.getSysCouponList());
        if (sysCouponList.isEmpty()) {
            viewQuan.setVisibility(View.GONE);
        } else {
            viewQuan.setVisibility(View.VISIBLE);
            viewQuan.setText(sysCouponList.get(0).getSysCouponName());
        }
        // Packages follow the same rule: the list must be non-null, an empty one hides the badge,
        // and otherwise only the first package's Chinese name is shown.
        List<StoreListBean.ObjectBean.RestaurantListBean.PackagesListBean> packagesList = new ArrayList<>();
        packagesList.addAll(dataBean.getPackagesList());
        if (packagesList.isEmpty()) {
            viewTuan.setVisibility(View.GONE);
        } else {
            viewTuan.setVisibility(View.VISIBLE);
            viewTuan.setText(packagesList.get(0).getPackagesNameCn());
        }
    }

    /**
     * The listener is kept but no click handler in convert calls it.
     */
    public void setOnSwipeListener(onSwipeListener l) {
        mOnSwipeListener = l;
    }

    public interface onSwipeListener {
        void onContentClick(int position);
    }

}
