/*
 * Shows nearby restaurants as map markers and opens a restaurant from its marker's card. initView
 * wires the marker listener. initData reads mapTitle and mapView, so it needs initView to have run
 * first; it posts the position from Const and, on code 100, refills mList and adds one marker per
 * entry in list order. The marker click relies on that order, because the index it receives is
 * used as an index into mList. Each time the fragment is shown again after being hidden, initData
 * runs again.
 */
package com.vallaza.catmap.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.activity.StoreDetailActivity;
import com.vallaza.catmap.ui.bean.StoreListBean;
import com.vallaza.catmap.ui.widget.MapStorePopWindow;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import stubmap.MapView;

/**
 * The Map tab: the restaurants near the chosen place as markers; a marker shows the restaurant's
 * card, and the card opens the restaurant.
 */
public class MapFragment extends BaseFragment {

    private View view;
    private TextView mapTitle;
    private MapView mapView;
    /**
     * The restaurants behind the current markers: marker i is entry i. In doWork the list and the
     * markers are rebuilt together, so they stay in step.
     */
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();

    @Override
    protected View initLayout() {
        view = View.inflate(mContext, R.layout.fragment_map, null);
        return view;
    }

    @Override
    protected void initView() {
        mapTitle = view.findViewById(R.id.map_title);
        mapView = view.findViewById(R.id.map_view);
        mapView.setOnMarkerClickListener(new MapView.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(final int index) {
                // The card is built from the tapped index and the whole list, and the tap below
                // reads the id of that same entry.
                final MapStorePopWindow popWindow = new MapStorePopWindow(mContext, index, mList);
                popWindow.popWindowLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card is closed before the detail screen starts, and that screen gets
                        // the restaurant id as "storeId".
                        popWindow.dismiss();
                        Intent intent = new Intent(mContext, StoreDetailActivity.class);
                        intent.putExtra("storeId", mList.get(index).getRestaurantId());
                        startActivity(intent);
                    }
                });
                popWindow.show();
            }
        });
    }

    /** The nearby restaurants (first page) around Const's coordinates. */
    @Override
    protected void initData() {
        mapTitle.setText(Const.areaName);
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("page", 1);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                @Override
                public void doWork(StoreListBean data, int code) {
                    // Any code other than 100 returns early and keeps the previous list and
                    // markers.
                    if (code != 100) {
                        return;
                    }
                    mList.clear();
                    // A null restaurant list leaves mList empty, so the map ends up with no
                    // markers.
                    if (data.getObject().getRestaurantList() != null) {
                        mList.addAll(data.getObject().getRestaurantList());
                    }
                    // Const holds the position as text, which is parsed to double here (for
                    // example "31.2" becomes 31.2); the map is centred on it before the old
                    // markers are cleared.
                    mapView.setCentre(Double.parseDouble(Const.Loc_lat), Double.parseDouble(Const.Loc_lon));
                    mapView.clearMarkers();
                    for (StoreListBean.ObjectBean.RestaurantListBean store : mList) {
                        mapView.addMarker(store.getLat(), store.getLng());
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /** Shown again (the place may have changed): reloads. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }
}
