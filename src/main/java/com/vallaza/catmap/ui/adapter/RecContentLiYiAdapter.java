/*
 * Binds one information item per list row, showing the title, the remark, and the view, praise and
 * collection counts. It also loads the head image with Glide and shows a play icon only for items
 * that have a video. A tap on the row body goes to the listener set through setOnSwipeListener, if
 * one is set, with the row's bind-time position.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.RecommendInfoMationBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecContentLiYiAdapter extends CommonAdapter<RecommendInfoMationBean.ObjectBean.InformationListBean> {

    private int mPosition;
    private onSwipeListener mOnSwipeListener;
    private Context mContext;

    public RecContentLiYiAdapter(Context context, int layoutId, List<RecommendInfoMationBean.ObjectBean.InformationListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RecommendInfoMationBean.ObjectBean.InformationListBean data, final int position) {

        holder.setText(R.id.recommend_liyi_title, data.getTitle());
        holder.setText(R.id.recommend_liyi_content, data.getRemark());
        // The numeric counts are joined to an empty string because setText with a bare int would
        // be read as a resource id.
        holder.setText(R.id.recommend_liyi_pl_count, data.getViews() + "");
        holder.setText(R.id.recommend_liyi_zan_count, data.getPraise() + "");
        holder.setText(R.id.recommend_liyi_sc_count, data.getCollection() + "");

        XCRoundRectImageView viewImg = holder.getView(R.id.recommend_liyi_img);
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getHead())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);

        ImageView icoBofang = holder.getView(R.id.ico_bofang);

        // TextUtils.isEmpty is true for both null and an empty string, so the play icon shows only
        // when getVideo returns non-empty text. Both branches set visibility, so a recycled holder
        // never keeps the icon from an earlier item.
        if (TextUtils.isEmpty(data.getVideo())) {
            icoBofang.setVisibility(View.GONE);
        } else {
            icoBofang.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time, and the listener field is checked at tap time, so
        // a listener set later still receives clicks.
        holder.getView(R.id.liyi_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onContentClick(position);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; null turns off the content callback.
     */
    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {

        void onContentClick(int po);
    }
}
