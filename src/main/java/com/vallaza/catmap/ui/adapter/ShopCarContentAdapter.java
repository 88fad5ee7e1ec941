/*
 * Shows each shopping-cart line with Chinese and English food names, a dollar price and a numeric
 * count displayed in car_jian. car_jian is hidden while the count is below one. Taps on car_jian
 * and on the car_jia image are sent by position to the onBtn1Click and onBtn2Click callbacks of
 * the listener set through setonSwipeListener.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.ShopCarsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 购物车内容的适配器
 */
public class ShopCarContentAdapter extends CommonAdapter<ShopCarsBean.ObjectBean.ShoppingCartListBean> {

    private Context mContext;
    private int mPosition;

    public ShopCarContentAdapter(Context context, int layoutId, List<ShopCarsBean.ObjectBean.ShoppingCartListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ShopCarsBean.ObjectBean.ShoppingCartListBean listBean, final int position) {
        holder.setText(R.id.car_content_title, listBean.getFoodNameCn());
        holder.setText(R.id.car_content_name, listBean.getFoodNameEn());
        // The price is prefixed with a dollar sign, so 4 shows "$4".
        holder.setText(R.id.car_content_price, "$" + listBean.getPrice());

        TextView viewJian = holder.getView(R.id.car_jian);
        // The count is numeric here, and the empty-string prefix turns it into text. Passing the
        // raw int to a TextView would be read as a resource id.
        viewJian.setText("" + listBean.getCount());
        // A count of 0 or below hides car_jian, and 1 or more shows it. The else branch restores
        // visibility on recycled rows.
        if (listBean.getCount() < 1) {
            viewJian.setVisibility(View.GONE);
        } else {
            viewJian.setVisibility(View.VISIBLE);
        }
        ImageView viewJia = holder.getView(R.id.car_jia);

        // car_jian reports onBtn1Click and car_jia reports onBtn2Click. Each carries the position
        // from this binding and does nothing until a listener is set.
        viewJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1Click(position);
                }
            }
        });
        viewJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn2Click(position);
                }
            }
        });

    }


    public interface onSwipeListener {
        void onBtn1Click(int pos);

        void onBtn2Click(int pos);
    }

    private onSwipeListener mOnSwipeListener;


    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
