/*
 * Binds a list of area entries to a RecyclerView through the CommonAdapter base class. The base
 * class inflates layoutId for each row and calls convert with that row's item, which only writes
 * the area name into address_item_name.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.AddressListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressAdapter extends CommonAdapter<AddressListBean.ObjectBean.AreasBean> {
    private Context mContext;

    public AddressAdapter(Context context, int layoutId, List<AddressListBean.ObjectBean.AreasBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder holder, AddressListBean.ObjectBean.AreasBean dataBean, int position) {
        TextView title = holder.getView(R.id.address_item_name);
        title.setText(dataBean.getAreaName());

    }
}
