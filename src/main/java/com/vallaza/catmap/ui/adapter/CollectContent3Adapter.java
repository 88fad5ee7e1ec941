/*
 * Renders collected article entries as RecyclerView rows. convert fills the title and the views,
 * praise and collection counts, then loads the cover image into a rounded image view. The image
 * address is the server base URL joined with the item's head path.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.CollectContent3_Bean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CollectContent3Adapter extends CommonAdapter<CollectContent3_Bean.ObjectBean.ColleconListBean> {
    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public CollectContent3Adapter(Context context, int layoutId, List<CollectContent3_Bean.ObjectBean.ColleconListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, CollectContent3_Bean.ObjectBean.ColleconListBean data, int position) {

        holder.setText(R.id.recommend_liyi_title, data.getTitle());
        // Each count becomes text by concatenation with an empty string, because this setText call
        // takes a string.
        holder.setText(R.id.recommend_liyi_pl_count, data.getViews() + "");
        holder.setText(R.id.recommend_liyi_zan_count, data.getPraise() + "");
        holder.setText(R.id.recommend_liyi_sc_count, data.getCollection() + "");

        // This request sets centerCrop but no error drawable. A head path that fails to load
        // therefore gets no fallback image from this call.
        XCRoundRectImageView viewImg = holder.getView(R.id.recommend_liyi_img);
        //圆角
        Glide.with(mContext).load(HttpIP.IP_BASE + data.getHead()).asBitmap().centerCrop().into(viewImg);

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
