/*
 * Adapts a list of home-page areas for a grid. getView inflates item_home_grid only when no
 * recycled view is given, then fills it with the area's Chinese name and its icon. Glide loads the
 * icon from IP_BASE plus the icon path and falls back to the app logo on error. A tap starts
 * StoreListActivity with the area's id and name.
 */
package com.vallaza.catmap.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.activity.StoreListActivity;
import com.vallaza.catmap.ui.bean.HomeIndexBean;

import java.util.List;

/**
 * The home page's area grid: each cell shows an area's icon and name and opens that area's
 * restaurants.
 */
public class GridViewAdapter extends BaseAdapter {

    private Activity activity;
    private List<HomeIndexBean.ObjectBean.RestaurantAreaListBean> mList;

    /**
     * The list is kept by reference, so the caller's changes show once the grid is told its data
     * changed.
     */
    public GridViewAdapter(Activity activity, List<HomeIndexBean.ObjectBean.RestaurantAreaListBean> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the area.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; the image, the name and the click listener are all set
        // again below, so none of its previous area's data remains.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_home_grid, null);
        }
        final HomeIndexBean.ObjectBean.RestaurantAreaListBean area = mList.get(position);
        Glide.with(activity).load(HttpIP.IP_BASE + area.getIcon()).error(R.mipmap.app_logo)
                .into((ImageView) convertView.findViewById(R.id.grid_item_img));
        ((TextView) convertView.findViewById(R.id.grid_item_name)).setText(area.getRestaurantAreaNameCn());
        // Each bind replaces the old listener, and the final local area makes the tap open the
        // area now bound to this cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreListActivity.class);
                intent.putExtra("restaurantAreaId", area.getRestaurantAreaId());
                intent.putExtra("AreaTitle", area.getRestaurantAreaNameCn());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
