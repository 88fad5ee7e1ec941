/*
 * Binds each recommended-restaurant entry into one RecyclerView row through the zhy CommonAdapter,
 * which inflates the layout id passed to the constructor and calls convert for each bound
 * position. convert fills the title, three counters and a cover image, and shows the play icon
 * only when the entry has a video. A tap on the row body is forwarded by position to the listener
 * registered with setOnSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.RecommendStoreBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecContentStoreAdapter extends CommonAdapter<RecommendStoreBean.ObjectBean.RecommendListBean> {

    private Context mContext;
    private int mPosition;

    public RecContentStoreAdapter(Context context, int layoutId, List<RecommendStoreBean.ObjectBean.RecommendListBean> datas) {
        super(context, layoutId, datas);
        // Kept so that convert can pass it to Glide.with for each image load.
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RecommendStoreBean.ObjectBean.RecommendListBean data, final int position) {


        // When both names are equal only one is shown; otherwise the English name follows in
        // brackets, so "Cafe" and "Kafe" give "Cafe(Kafe)".
        if (data.getRestaurantNameCn().equals(data.getRestaurantNameEn())) {
            holder.setText(R.id.recommend_store_title, data.getRestaurantNameCn());
        } else {
            holder.setText(R.id.recommend_store_title, data.getRestaurantNameCn() + "(" + data.getRestaurantNameEn() + ")");
        }

        // Concatenating with an empty string turns each number into its decimal text, so 12 views
        // show as "12".
        holder.setText(R.id.recommend_store_pl_count, "" + data.getViews());
        holder.setText(R.id.recommend_store_zan_count, "" + data.getPraise());
        holder.setText(R.id.recommend_store_sc_count, "" + data.getCollection());
        XCRoundRectImageView viewImg = holder.getView(R.id.recommend_store_img);
        // The bean's image path is appended to HttpIP.IP_BASE to form the URL, and the image is
        // decoded as a bitmap and center-cropped into the rounded image view.
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead()).asBitmap().centerCrop().into(viewImg);

        ImageView icoBofang = holder.getView(R.id.ico_bofang);
        // Null and empty video values both hide the icon, and GONE also removes its space. Both
        // branches are needed because a recycled row keeps the visibility set by its previous
        // binding.
        if (TextUtils.isEmpty(data.getVideo())) {
            icoBofang.setVisibility(View.GONE);
        } else {
            icoBofang.setVisibility(View.VISIBLE);
        }


        // The listener captures the position passed to this binding and checks for a registered
        // listener only when tapped, so taps before setOnSwipeListener is called do nothing.
        holder.getView(R.id.store_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onContentClick(position);
                }
            }
        });

    }


    public interface onSwipeListener {
        void onContentClick(int pos);
    }

    private onSwipeListener mOnSwipeListener;


    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

}
