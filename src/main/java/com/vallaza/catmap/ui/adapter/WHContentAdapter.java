/*
 * Shows each information entry as a title, a text body and an image in a RecyclerView row built by
 * the zhy CommonAdapter from the constructor's layout id. convert sets only these three views and
 * attaches no click handlers.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.RecommendInfoMationBean;
import com.vallaza.catmap.ui.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WHContentAdapter extends CommonAdapter<RecommendInfoMationBean.ObjectBean.InformationListBean> {

    private Context mContext;
    private int mPosition;

    public WHContentAdapter(Context context, int layoutId, List<RecommendInfoMationBean.ObjectBean.InformationListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RecommendInfoMationBean.ObjectBean.InformationListBean data, final int position) {
        holder.setText(R.id.wh_store_title, data.getTitle());
        // The bean's content is passed through CommonUtil.delHTMLTag before it is shown as the row
        // text.
        holder.setText(R.id.wh_store_content, CommonUtil.delHTMLTag(data.getContent()));
        ImageView viewImg = holder.getView(R.id.wh_store_img);
        // The URL is HttpIP.IP_BASE plus the bean's image path. It loads as a bitmap without
        // cropping and falls back to R.mipmap.app_logo_b if the request fails.
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead()).asBitmap().error(R.mipmap.app_logo_b).into(viewImg);

    }


    public interface onSwipeListener {
        void onContentClick(int pos);

        void onBtn1Click(int pos);

        void onBtn2Click(int pos);
    }

    private onSwipeListener mOnSwipeListener;


    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

}
