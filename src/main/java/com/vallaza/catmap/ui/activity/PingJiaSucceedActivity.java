/*
 * Shows a paged, vertical list of restaurants loaded from restaurant_list.rm, sending the
 * longitude and latitude held in Const. initView wires the back button, the pull-to-refresh and
 * load-more gestures, and the adapter over mList. initData fetches the next page, and its callback
 * fills mList, which the adapter reads directly. jindex is the shared page counter: refresh resets
 * it to 0 so the next fetch is page 1 and replaces the list, while load-more only advances it.
 * Tapping a row opens StoreDetailActivity for that restaurant.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.HomeContentStoreAdapter;
import com.vallaza.catmap.ui.bean.StoreListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PingJiaSucceedActivity extends BaseSwipeBackActivity {

    private HomeContentStoreAdapter mAdapter;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * The page last requested, counted from 1; 0 means none yet, so the first initData asks for
     * page 1.
     */
    private int jindex = 0;

    /**
     * Backing list shared with mAdapter. It is changed in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();
    @Override
    protected void initData() {
        jindex = jindex + 1;

        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.add("lng",  Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                @Override
                public void doWork(StoreListBean data, int code) {
                    if (code == 100) {
                        // This check reads jindex when the response arrives. Page 1 replaces the
                        // list so a refresh shows only fresh rows; any later page is appended.
                        if (jindex==1) {
                            mList.clear();
                        }
                        if (data.getObject().getRestaurantList() != null) {
                            mList.addAll(data.getObject().getRestaurantList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);

                    // Runs whether or not the request worked. It relies on mAdapter, which
                    // initView creates.
                    mAdapter.notifyDataSetChanged();
                }

            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The screen closes itself and opens MainActivity, rather than returning to
                // whatever launched it.
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;
                initData();
                // finishRefresh is called as soon as initData returns, not from the response
                // callback.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // There is no reset here: initData adds one to jindex, so page 2 follows page 1.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);

        //Adapter
        mAdapter = new HomeContentStoreAdapter(mContext, R.layout.item_home_store_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // The adapter has no header, so the tapped position indexes mList directly.
                intent.putExtra("storeId", mList.get(position).getRestaurantId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pingjia_success;
    }

}
