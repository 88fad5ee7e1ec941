/*
 * Shows a paged, pull-to-refresh list of restaurants under one fixed header view. Each request
 * sends the stored location and an isCooperated value of 1. initView builds the list adapter over
 * mList and wraps it in a header wrapper, which becomes the RecyclerView's adapter. initData posts
 * one page request, and its callback fills mList and then redraws through the wrapper. jindex is
 * shared by both pull handlers: refresh resets it so page 1 is fetched and replaces the list,
 * while load more increments it and appends.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZhuanXiangActivity extends BaseSwipeBackActivity{
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private HomeContentStoreAdapter mAdapter;
    private boolean isRefreshing=false;
    private boolean isLoadingMore=false;
    /**
     * Holds the last requested page. initData increments it first, so starting from 0 the first
     * request is page 1.
     */
    private int jindex=0;
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList=new ArrayList<>();
    /**
     * Set in initView. The callback redraws through it because the wrapper, not mAdapter, is what
     * the RecyclerView displays.
     */
    private HeaderAndFooterWrapper wrapper;


    @Override
    protected int initLayout() {
        return R.layout.activity_zhuanxiang;
    }

    @Override
    protected void initData() {
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            // Sends whatever coordinates Const holds at the moment of the call.
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat",Const.Loc_lat);
            mRequest.add("isCooperated","1");
            mRequest.add("page",jindex);

            CallServer.getRequestInstance().add(
                    false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                // Fixed when the request is made, so the page-1 check below refers to the page
                // this response belongs to even if jindex changes meanwhile.
                private final int page = jindex;

                @Override
                public void doWork(StoreListBean data, int code) {
                    switch (code) {
                        case 100:
                            // A page-1 response replaces the list and any other page is appended;
                            // codes other than 100 leave the list unchanged.
                            if (page==1){
                                mList.clear();
                            }
                            if (data.getObject().getRestaurantList()!=null) {
                                mList.addAll(data.getObject().getRestaurantList());
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                   // Requires initView to have run, since wrapper is created there. Notifying the
                   // wrapper also refreshes the header along with the rows.
                   wrapper.notifyDataSetChanged();
                }
            }, false);
        }catch (Exception e){

        }


    }

    @Override
    protected void initView() {
        topTitle.setText("优惠专享");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing=true;
                // Reset to 0 so initData requests page 1. The refresh indicator closes as soon as
                // the request is queued, not when its response arrives.
                jindex=0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout .setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore=true;
                // jindex is not reset, so after page 2 this fetches page 3, and its items are
                // added after the existing ones.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        mAdapter = new HomeContentStoreAdapter(mContext,R.layout.item_zhuanxiang_content,mList);
        // The wrapper places the header before mAdapter's rows, and the item click handler below
        // treats each restaurant as one position lower than its index in mList.
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        View headerView = View.inflate(mContext,R.layout.zhuanxiang_list_header,null);
        wrapper.addHeaderView(headerView);
        recy.setAdapter(wrapper);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(mContext, StoreDetailActivity.class);
                // Subtracts one for the single header, so a tap reported at position 1 opens mList
                // index 0.
                intent.putExtra("storeId",mList.get(position - 1).getRestaurantId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
}
