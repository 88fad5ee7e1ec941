/*
 * Shows a paged, vertical list of restaurants for the stored location and opens a restaurant's
 * detail screen on tap. initView wires the back button, pull-to-refresh and load-more, and each of
 * these calls initData. initData posts a request for the next page and fills mList, which the
 * adapter displays directly. jindex counts the pages requested: refresh resets it so the next
 * request asks for page 1 and its reply replaces the list, while load-more leaves it so the next
 * page is appended. mAdapter must exist before any reply reaches onFinally, which calls it.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class PaySucceedActivity extends BaseSwipeBackActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    /**
     * Holds mList itself, so changes to the list show only after notifyDataSetChanged.
     */
    private HomeContentStoreAdapter mAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Number of the last page requested; 0 means none yet, so the next initData asks for page 1.
     */
    private int jindex = 0;
    /**
     * Shared by the adapter, the reply handler and the item click handler, which indexes it by
     * adapter position.
     */
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_pay_success;
    }
    @Override
    protected void initData() {
        // Incrementing before the request means the first call and every refresh send page 1.
        jindex++;
        // The page this request asks for: its reply is judged by it, not by a later jindex.
        final int page = jindex;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                @Override
                public void doWork(StoreListBean data, int code) {
                    // Only a reply whose code is 100 changes the list; any other code leaves the
                    // shown items as they are.
                    if (code == 100) {
                        // Page 1 replaces the list and later pages append. Example: after a
                        // refresh, page 1 clears 20 old items and then adds its own.
                        if (page == 1) {
                            mList.clear();
                        }
                        // A missing restaurant list adds nothing, but the page still counts as
                        // loaded.
                        if (data.getObject().getRestaurantList() != null)
                            mList.addAll(data.getObject().getRestaurantList());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page that failed is asked for again next time.
                    if (!isSucceed && jindex == page) {
                        jindex--;
                    }
                    // Redraws after every reply, whether it succeeded or not.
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
                // Closes this screen and opens MainActivity in its place.
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                // Resetting to 0 makes initData request page 1, whose reply clears mList.
                jindex = 0;
                initData();
                // The refresh indicator is closed as soon as the request is queued, before the
                // reply comes back.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // jindex is kept, so initData requests the page after the last one.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        // The adapter is given mList itself, so the reply handler's changes reach the list on
        // screen.
        mAdapter = new HomeContentStoreAdapter(mContext, R.layout.item_home_store_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // The position matches mList because the adapter shows that same list; the
                // restaurant id is passed as the "storeId" extra.
                intent.putExtra("storeId", mList.get(position).getRestaurantId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

}
