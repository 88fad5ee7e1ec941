/*
 * Shows the stores that match a keyword passed in the launching Intent, as a paged list with
 * pull-to-refresh. initView wires the title, the back button, the refresh and load-more gestures
 * and the adapter. initData sends one page request, and its callback merges the result into mList,
 * then shows either the list or the empty-state text. The page counter jindex is shared between
 * the gesture handlers and the callbacks: refresh resets it so the next request is page 1,
 * load-more leaves it for initData to advance, and a failed reply rolls it back.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultStoreActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    private HomeContentStoreAdapter mAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Page number of the most recent request, or the one before it when that request fails. It is
     * 0 before any request, and initData raises it before sending.
     */
    private int jindex = 0;

    /**
     * Rows shown by the adapter; page 1 replaces its contents and later pages append to it.
     */
    List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();

    @Override
    protected void initData() {
        // Advancing before building the request means the first call asks for page 1 and each
        // load-more asks for the page after the last one kept.
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("name", getIntent().getStringExtra("keyWord"));
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                // Snapshot of the page this request asked for, since jindex may move again before
                // the reply arrives.
                private final int page = jindex;

                @Override
                public void doWork(StoreListBean data, int code) {
                    if (code == 100) {
                        // Clearing only on a successful page 1 keeps the old rows visible when a
                        // refresh fails.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(data.getObject().getRestaurantList());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page that failed is asked for again by the next load-more.
                    if (code != 100 && jindex == page) {
                        // The check against page skips the rollback when a newer request has
                        // already moved jindex; for example, page 3 failing while jindex is still
                        // 3 sets it to 2, so the next load-more sends page 3 again.
                        jindex--;
                    }
                    mAdapter.notifyDataSetChanged();
                    if (mList.isEmpty()) {
                        // unbind in the ViewBinder sets these fields to null, so this check keeps
                        // a reply that arrives after unbinding from touching them.
                        if (recy != null && heardListNone != null) {
                            recy.setVisibility(View.GONE);
                            heardListNone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (recy != null && heardListNone != null) {
                            recy.setVisibility(View.VISIBLE);
                            heardListNone.setVisibility(View.GONE);
                        }
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitle.setText(getIntent().getStringExtra("keyWord"));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                isRefreshing = true;
                // Zeroing here makes initData send page 1, whose successful reply replaces the
                // list.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                isLoadingMore = true;
                // jindex is left as is, so initData requests the page after the last one loaded.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new HomeContentStoreAdapter(mContext, R.layout.item_home_store_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // position indexes mList directly, so the click opens the store of the row at that
                // index.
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
        return R.layout.activity_search_result;
    }
}
