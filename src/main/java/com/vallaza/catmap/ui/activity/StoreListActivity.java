/*
 * Shows a vertical, paged list of stores for one area, whose id and title arrive as Intent extras.
 * initView wires the header, the pull-to-refresh and load-more handlers, and an adapter over
 * mList. initData posts one page request, and its reply callbacks replace or extend mList, then
 * switch between the list and the empty-state text. jindex is the page counter shared by these
 * paths: a refresh resets it before initData, while load-more keeps counting from where it is.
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
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreListActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing data for the adapter and for click lookups; it is changed only by the reply handler
     * in initData.
     */
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();
    private HomeContentStoreAdapter mAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Number of the last page requested; it is 0 until initData first runs, which raises it before
     * building the request.
     */
    private int jindex = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void initView() {
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topTitle.setText(getIntent().getStringExtra("AreaTitle"));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;
                initData();
                // finishRefresh runs right after initData returns, not from the reply callback, so
                // the refresh state ends without waiting for the reply.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);

        mAdapter = new HomeContentStoreAdapter(mContext, R.layout.item_home_store_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // position indexes mList directly, the same list handed to the adapter, so the
                // detail screen gets that row's restaurant id under the key storeId.
                intent.putExtra("storeId",mList.get(position).getRestaurantId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mAdapter.setOnSwipeListener(new HomeContentStoreAdapter.onSwipeListener() {

            @Override
            public void onContentClick(int position) {

            }
        });
    }

    //http request
    @Override
    protected void initData() {
        // Incremented before sending, so the first call asks for page 1. Example: a
        // pull-to-refresh sets jindex to 0, this makes it 1 and the reply clears the list; a
        // following load-more sends page 2 and its reply appends.
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.addHeader("token", PreferencesUtils.getString(mContext, "userToken", ""));
            mRequest.add("restaurantAreaId", getIntent().getStringExtra("restaurantAreaId"));
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                // Captures the page number at request time, because jindex may have moved on by
                // the time this reply is handled.
                private final int page = jindex;

                @Override
                public void doWork(StoreListBean data, int code) {
                    // Any other code leaves mList untouched, yet onFinally still refreshes the
                    // adapter and the empty-state view.
                    if (code == 100) {
                        // Only a page-1 reply replaces the old rows; later pages are appended
                        // after them.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(data.getObject().getRestaurantList());
                    }

                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    mAdapter.notifyDataSetChanged();
                    // An empty list hides the RecyclerView and shows the placeholder text,
                    // otherwise the reverse, so exactly one of the two is visible after each
                    // reply.
                    if(mList.isEmpty()){
                        heardListNone.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                    }else {
                        heardListNone.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
