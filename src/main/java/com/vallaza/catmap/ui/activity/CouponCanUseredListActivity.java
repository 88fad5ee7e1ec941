/*
 * Lists the coupons usable at the store whose id came in the launching intent, and hands the
 * coupon the user picks back to the caller as the activity result. initData posts that id as
 * restaurantId, fills mList from the reply, and then switches between the empty-state text and the
 * list. jindex counts the loads since the last refresh: pull-to-refresh resets it to 0, so the
 * next initData raises it to 1 and replaces the list instead of appending to it.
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
import com.vallaza.catmap.ui.adapter.CouponContentAdapter;
import com.vallaza.catmap.ui.bean.MineCouponListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CouponCanUseredListActivity extends BaseSwipeBackActivity {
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
     * 1 means a fresh load that clears mList first. The first load goes 0 to 1 and clears; a later
     * call without a reset would reach 2 and append.
     */
    private int jindex = 0;

    private CouponContentAdapter mAdapter;

    private List<MineCouponListBean.ObjectBean.CouponListBean> mList = new ArrayList<>();

    @Override
    protected void initData() {
        // It is raised before the request so that doWork sees this call's value when it decides
        // whether to clear.
        ++jindex;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "canuse_coupon_list.rm", Const.POST);
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<MineCouponListBean>(mContext, true, MineCouponListBean.class) {
                @Override
                public void doWork(MineCouponListBean data, int code) {
                    if (code == 100) {
                        if (jindex == 1) {
                            mList.clear();
                        }
                        // When the reply has no coupon list, mList is left as it was after the
                        // optional clear.
                        if (data.getObject().getCouponList() != null) {
                            mList.addAll(data.getObject().getCouponList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // This check runs in onFinally, so a failed first load with nothing in mList
                    // still shows the empty-state text.
                    if (mList.isEmpty()) {
                        heardListNone.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                    } else {
                        heardListNone.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("优惠券");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                // Resetting to 0 makes the following initData count as a fresh load that replaces
                // the list.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // The coupon list comes whole, not in pages, so there is no more to load.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new CouponContentAdapter(mContext, R.layout.item_mine_coupon_content, mList);
        recy.setAdapter(mAdapter);
        // Tapping the first swipe button returns the coupon at that position to the caller.
        mAdapter.setonSwipeListener(new CouponContentAdapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int position) {
                Intent intent = new Intent();
                // The bean travels under the key couponBean; setResult with 101 followed by finish
                // delivers this intent to the activity that started this one for a result.
                intent.putExtra("couponBean", (Serializable) mList.get(position));
                setResult(101, intent);
                finish();
            }
        });

    }

    @Override
    protected int initLayout() {
        // The layout must contain the five ids that the binder looks up.
        return R.layout.activity_coupon_usered;
    }
}
