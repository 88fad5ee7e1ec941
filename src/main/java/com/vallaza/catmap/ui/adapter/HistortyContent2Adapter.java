/*
 * Renders history information entries as RecyclerView rows. convert sets the title and shows the
 * content after CommonUtil.delHTMLTag. It then loads a center-cropped cover image into a rounded
 * image view, from the server base URL joined with the item's head path.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.HistoryListInfotmationBean;
import com.vallaza.catmap.ui.utils.CommonUtil;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 适配器
 */
public class HistortyContent2Adapter extends CommonAdapter<HistoryListInfotmationBean.ObjectBean.MoreHistoryListBean> {
    private Context mContext;
    private int mPosition;
    private HistortyContent2Adapter.onSwipeListener mOnSwipeListener;

    public HistortyContent2Adapter(Context context, int layoutId, List<HistoryListInfotmationBean.ObjectBean.MoreHistoryListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, HistoryListInfotmationBean.ObjectBean.MoreHistoryListBean data, int position) {

        holder.setText(R.id.information_content_title, data.getTitle());
        // Only the content goes through CommonUtil.delHTMLTag; the title is set as received.
        holder.setText(R.id.information_content_content, CommonUtil.delHTMLTag(data.getContent()));

        XCRoundRectImageView viewImg = holder.getView(R.id.information_content_img);
        // This request sets no error drawable, so a failed load gets no fallback image from this
        // call. Calling into still replaces any request pending on the reused image view.
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead()).asBitmap().centerCrop().into(viewImg);

    }

    public void setonSwipeListener(HistortyContent2Adapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }
}
