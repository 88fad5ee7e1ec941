/*
 * Lists area names and colours each row by its bean's isSelete flag: red text on white when true,
 * dark text on the divider colour when false. setBg stores a position and asks the RecyclerView to
 * rebind every row.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.AddressLeftListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShowLeftAdapter extends CommonAdapter<AddressLeftListBean.ObjectBean.AreasBean> {

    private Context mContext;
    private int mPosition;


    public ShowLeftAdapter(Context context, int layoutId, List<AddressLeftListBean.ObjectBean.AreasBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, AddressLeftListBean.ObjectBean.AreasBean dataBean, final int position) {
         TextView title = holder.getView(R.id.left_item_title);

        title.setText(dataBean.getAreaName());

        // Both branches set text and background colours, so a recycled row never keeps the
        // highlight of the row it showed before.
        if(dataBean.isSelete()){
            title.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            title.setTextColor(mContext.getResources().getColor(R.color.color_333));
            title.setBackgroundColor(mContext.getResources().getColor(R.color.colorDivider));
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row. The colours still come from each bean's
     * isSelete flag, so the flags must be changed for the highlight to move.
     */
    public void setBg(int pos){
        this.mPosition = pos;
        notifyDataSetChanged();
    }

}
