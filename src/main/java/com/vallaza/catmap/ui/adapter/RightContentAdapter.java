/*
 * Fills each food row with an image, Chinese and English names, a remark and a dollar price. It
 * also wires the right_jian text view and the right_jia image view to two callbacks. right_jian
 * shows the bean's count string and is hidden when that string is empty, while right_jia is always
 * present. Taps on either control reach the listener registered with setonSwipeListener, carrying
 * the row position from the latest binding. The caller must register that listener to react to
 * them.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.FoodListsBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 美食详情的右侧适配器
 */
public class RightContentAdapter extends CommonAdapter<FoodListsBean.ObjectBean.FoodListBean> {

    private Context mContext;
    private int mPosition;

    public RightContentAdapter(Context context, int layoutId, List<FoodListsBean.ObjectBean.FoodListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, FoodListsBean.ObjectBean.FoodListBean bean, final int position) {
        XCRoundRectImageView img = holder.getView(R.id.right_content_img);
        // The URL is HttpIP.IP_BASE plus the bean's image path. It is decoded as a bitmap,
        // center-cropped into the rounded view, and falls back to R.mipmap.app_logo on failure.
        Glide.with(mContext).load(HttpIP.IP_BASE + bean.getHead()).asBitmap().centerCrop().error(R.mipmap.app_logo).into(img);
        holder.setText(R.id.right_content_title, bean.getFoodNameCn());
        holder.setText(R.id.right_content_name, bean.getFoodNameEn());
        holder.setText(R.id.right_content_content, bean.getRemark());
        // The price is shown after a dollar sign, so 9.5 becomes "$9.5".
        holder.setText(R.id.right_content_price, "$" + bean.getPrice());


        TextView viewJian = holder.getView(R.id.right_jian);
        // The count is already a string and is set before the visibility check, so a visible
        // right_jian always shows the current value.
        viewJian.setText(bean.getCount());
        // A null or empty count hides right_jian. A value such as "2" shows it. Both branches are
        // needed because recycled views keep their old visibility.
        if (TextUtils.isEmpty(bean.getCount())) {
            viewJian.setVisibility(View.GONE);
        } else {
            viewJian.setVisibility(View.VISIBLE);
        }
        ImageView viewJia = holder.getView(R.id.right_jia);

        // right_jian maps to onBtn1Click and right_jia to onBtn2Click. Both pass the position
        // captured at bind time.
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
