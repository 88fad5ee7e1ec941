/*
 * Binds each information-list entry into a RecyclerView row through the zhy CommonAdapter, which
 * inflates the layout id passed to the constructor and calls convert for each position. convert
 * sets the title, three counters and a center-cropped image, and shows the play icon only when the
 * entry has a video. A tap on the row body is passed by position to the listener registered with
 * setOnSwipeListener.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecContentWenHuaAdapter extends CommonAdapter<RecommendInfoMationBean.ObjectBean.InformationListBean> {

    private Context mContext;
    private int mPosition;

    public RecContentWenHuaAdapter(Context context, int layoutId, List<RecommendInfoMationBean.ObjectBean.InformationListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RecommendInfoMationBean.ObjectBean.InformationListBean data, final int position) {
        holder.setText(R.id.recommend_wenhua_title, data.getTitle());
        // The empty-string prefix turns each count into text, so a praise count of 3 shows as "3".
        holder.setText(R.id.recommend_wenhua_pl_count, "" + data.getViews());
        holder.setText(R.id.recommend_wenhua_zan_count, "" + data.getPraise());
        holder.setText(R.id.recommend_wenhua_sc_count, "" + data.getCollection());
        ImageView viewImg = holder.getView(R.id.recommend_wenhua_img);
        // The image URL is HttpIP.IP_BASE followed by the bean's path, and R.mipmap.app_logo is
        // shown if the request fails.
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead()).centerCrop().error(R.mipmap.app_logo).into(viewImg);

        ImageView icoBofang = holder.getView(R.id.ico_bofang);
        // Both branches are set because recycled row views keep the visibility from an earlier
        // binding. A null or empty video hides the icon.
        if (TextUtils.isEmpty(data.getVideo())) {
            icoBofang.setVisibility(View.GONE);
        } else {
            icoBofang.setVisibility(View.VISIBLE);
        }

        // The listener reports the position from this binding and reads the listener field when
        // tapped, so it works however late setOnSwipeListener is called.
        holder.getView(R.id.wenhua_content).setOnClickListener(new View.OnClickListener() {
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
