/*
 * Lists area names using the same bean type and the left_item_title view id as ShowLeftAdapter,
 * with no selection colouring and no click handling.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.AddressLeftListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShowRightAdapter extends CommonAdapter<AddressLeftListBean.ObjectBean.AreasBean> {

    private Context mContext;
    private int mPosition;

    public ShowRightAdapter(Context context, int layoutId, List<AddressLeftListBean.ObjectBean.AreasBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, AddressLeftListBean.ObjectBean.AreasBean dataBean, final int position) {
         TextView title = holder.getView(R.id.left_item_title);

        // Only the area name is bound, so rows look the same whatever their selection flag.
        title.setText(dataBean.getAreaName());
    }

}
