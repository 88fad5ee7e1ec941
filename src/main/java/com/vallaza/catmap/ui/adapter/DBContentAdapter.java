/*
 * Renders information articles as RecyclerView rows. convert sets the title and shows the content
 * after passing it through CommonUtil.delHTMLTag. It then loads the cover image from the server
 * base URL joined with the item's head path, as a center-cropped bitmap, showing the app logo when
 * the load fails.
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

/**
 * 适配器
 */
public class DBContentAdapter extends CommonAdapter<RecommendInfoMationBean.ObjectBean.InformationListBean> {
    private Context mContext;
    private int mPosition;
    private DBContentAdapter.onSwipeListener mOnSwipeListener;

    public DBContentAdapter(Context context, int layoutId, List<RecommendInfoMationBean.ObjectBean.InformationListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, RecommendInfoMationBean.ObjectBean.InformationListBean data, int position) {
        holder.setText(R.id.wh_store_title, data.getTitle());
        // Only the content goes through CommonUtil.delHTMLTag; the title is shown as received.
        holder.setText(R.id.wh_store_content, CommonUtil.delHTMLTag(data.getContent()));

        ImageView viewImg = holder.getView(R.id.wh_store_img);
        // Glide ties the request to mContext. Calling into on a reused image view cancels any
        // earlier request on that view before this one starts, so a slow old image cannot land in
        // the new row.
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead())
                .asBitmap()
                .error(R.mipmap.app_logo)
                .centerCrop()
                .into(viewImg);
    }

    public void setonSwipeListener(DBContentAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
