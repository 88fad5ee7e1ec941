/*
 * Renders collected food entries as RecyclerView rows. convert loads the dish image from the
 * server base URL joined with the item's head path, falling back to the app logo when the load
 * fails. It then fills the names, the remark and a dollar-prefixed price, and wires the row button
 * to the listener given through setonSwipeListener. The listener may be set before or after
 * binding, because the click handler reads the field only when the button is pressed.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.CollectContentFoodBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CollectContent2Adapter extends CommonAdapter<CollectContentFoodBean.ObjectBean.ColleconListBean> {
    private Context mContext;
    private int mPosition;
    private onSwipeListener mOnSwipeListener;

    public CollectContent2Adapter(Context context, int layoutId, List<CollectContentFoodBean.ObjectBean.ColleconListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, final CollectContentFoodBean.ObjectBean.ColleconListBean data, final int position) {
        XCRoundRectImageView img = holder.getView(R.id.right_content_img);
        Glide.with(mContext).load(HttpIP.IP_BASE+data.getHead()).asBitmap().centerCrop().error(R.mipmap.app_logo).into(img);

        //标题
        holder.setText(R.id.right_content_title, data.getFoodNameCn());

        //标题英文
        holder.setText(R.id.right_content_name, data.getFoodNameEn());

        //备注
        holder.setText(R.id.right_content_content,data.getRemark());

        //金额
        holder.setText(R.id.right_content_price, "$" + data.getPrice());

        TextView viewBtn=holder.getView(R.id.food_btn);
        // A fresh click handler replaces the previous one on each bind. A reused row therefore
        // reports the position of the item now bound to it, not the one it showed before.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });

    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

    }
}
