/*
 * Binds shopping-cart lines into checkout list rows through CommonAdapter's convert callback. Each
 * row gets the food image from the server base address plus the item's head path, with the app
 * logo if the load fails, followed by both food names, the quantity and the price. The listener
 * set through the setter is stored only; no view in the row reports clicks to it.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.ShopCarsBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JieZhangAdapter extends CommonAdapter<ShopCarsBean.ObjectBean.ShoppingCartListBean> {


    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private int mPosition;

    public JieZhangAdapter(Context context, int layoutId, List<ShopCarsBean.ObjectBean.ShoppingCartListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, ShopCarsBean.ObjectBean.ShoppingCartListBean data, final int position) {

        XCRoundRectImageView viewImg = holder.getView(R.id.jiezhang_img);
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getHead())
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.app_logo)
                .into(viewImg);
        holder.setText(R.id.jiezhang_item_name, data.getFoodNameCn());
        holder.setText(R.id.jiezhang_item_name_en, data.getFoodNameEn());
        // The quantity is prefixed with "x ", so a count of 3 shows as "x 3", and the price is
        // prefixed with "$".
        holder.setText(R.id.jiezhang_item_cont, "x "+data.getCount());
        holder.setText(R.id.jiezhang_item_price, "$"+data.getPrice());
    }

    public void setonSwipeListener(onSwipeListener l) {
        mOnSwipeListener = l;
    }

    public interface onSwipeListener {
        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onContentClick(int position);
    }

}
