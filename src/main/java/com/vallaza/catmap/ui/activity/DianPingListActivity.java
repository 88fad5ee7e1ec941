/*
 * Lists orders with status "20" page by page, with pull-to-refresh, load-more and an empty-state
 * message. initData advances jindex and captures it as page. On success the reply clears mList for
 * page 1 and appends the returned orders. onFinally then takes back the page advance on failure,
 * switches between the list and heardListNone, and notifies mAdapter. Tapping an item's first
 * swipe button opens PingJiaActivity for that order and restaurant.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.vallaza.catmap.ui.adapter.DianPingContentAdapter;
import com.vallaza.catmap.ui.bean.OrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 待点评
 */
public class DianPingListActivity extends BaseSwipeBackActivity {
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
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Highest page requested. A failed reply rolls it back so that the same page is asked for
     * again.
     */
    private int jindex = 0;
    private DianPingContentAdapter mAdapter;
    /**
     * Shared with mAdapter. The swipe callback indexes it directly, because this adapter has no
     * header row.
     */
    private List<OrderBean.ObjectBean.OrderListBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_dianping;
    }

    @Override
    protected void initData() {
        jindex++;
        // The page this request asks for: its reply is judged by it, not by a later jindex.
        final int page = jindex;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_list.rm", Const.POST);
            mRequest.add("status", "20");
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<OrderBean>(mContext, true, OrderBean.class) {
                @Override
                public void onFinally(JSONObject jsonObject, int responseCodeOrLocalCode, boolean resultOK) {
                    super.onFinally(jsonObject, responseCodeOrLocalCode, resultOK);
                    // A page that failed is asked for again next time.
                    if (!resultOK && jindex == page) {
                        // The jindex == page test keeps a late failure from undoing a counter that
                        // has since moved. If page 2 fails after a refresh has already set jindex
                        // to 1, jindex stays at 1.
                        jindex--;
                    }
                    // Runs on success and failure alike, so the empty message matches whatever
                    // mList holds. A first load that fails with no items shows heardListNone.
                    if (mList.isEmpty()) {
                        heardListNone.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                    } else {
                        heardListNone.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void doWork(OrderBean data, int responseCodeOrLocalCode) {
                    if (responseCodeOrLocalCode == 100) {
                        // Uses the captured page rather than jindex, so a page-1 reply clears the
                        // list even if jindex has changed while the request was in flight.
                        if (page == 1) {
                            mList.clear();
                        }
                        if (data.getObject().getOrderList() != null) {
                            mList.addAll(data.getObject().getOrderList());
                        }
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("待评价");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Reset so that initData requests page 1, whose reply replaces the current orders.
                jindex = 0;
                initData();
                // Stops the indicator right after queuing the request, before any reply arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new DianPingContentAdapter(mContext, R.layout.item_dianping_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setonSwipeListener(new DianPingContentAdapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int pos) {
                // Rating needs both the order id and the restaurant id. If either is null or
                // empty, a toast is shown instead of opening PingJiaActivity.
                if (!TextUtils.isEmpty(mList.get(pos).getOrderId()) && !TextUtils.isEmpty(mList.get(pos).getRestaurantId())) {
                    Intent intent = new Intent(mContext, PingJiaActivity.class);
                    intent.putExtra("orderId", mList.get(pos).getOrderId());
                    intent.putExtra("storeId", mList.get(pos).getRestaurantId());
                    startActivity(intent);
                } else {
                    toast("餐厅不存在");
                }
            }
        });
    }
}
