/*
 * Shows the user's coupons as a paged list, with a header strip of system coupons above it. Each
 * initData call first reloads the header through initHeader, then requests the next coupon page
 * using jindex. Paging follows the same increment-then-rollback scheme as refresh and load-more.
 * The coupon adapter sits inside a HeaderAndFooterWrapper, so list positions count the header and
 * change notifications go to the wrapper. Tapping a header coupon calls goKanJia, which posts the
 * coupon id and, on code 100, calls goShard. goShard opens a bottom popup and dims the window
 * through darkenBackgroud until the popup is dismissed.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MineCouponListActivity extends BaseSwipeBackActivity {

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
     * Last page requested and not failed; 0 means none yet, and refresh resets it so the next request is page 1.
     */
    private int jindex = 0;
    /**
     * Wraps mAdapter so the header view comes before the coupon rows. Changes must be notified on
     * this wrapper, not on mAdapter, so that the header is counted.
     */
    private HeaderAndFooterWrapper wrapper;

    /**
     * Holds the header's system coupons. It is cleared and refilled only on a code-100 response,
     * and click handlers read it when the click happens.
     */
    private List<SysCouponListsBean.ObjectBean.SysCouponListBean> sysCouponList = new ArrayList<>();
    private List<MineCouponListBean.ObjectBean.CouponListBean> mList = new ArrayList<>();
    private CouponContentAdapter mAdapter;
    /**
     * Container inside the header view; it receives one inflated view per system coupon.
     */
    private LinearLayout viewCouponLl;

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    protected void initView() {
        topTitle.setText("优惠券");
        // The back button is wired here directly, because the ViewBinder for this activity sets no
        // listener on it.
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
                // Resetting to 0 makes the next initData request page 1, which clears mList before
                // new rows are added.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // jindex is left unchanged, so this requests the page after the last one loaded.
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new CouponContentAdapter(mContext, R.layout.item_mine_coupon_content, mList);
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        View headerView = View.inflate(mContext, R.layout.mine_coupon_content_header, null);
        // The header is added to the wrapper before it is set on the RecyclerView, so the first
        // layout already includes it.
        wrapper.addHeaderView(headerView);
        viewCouponLl = headerView.findViewById(R.id.mine_coupon_content_ll);
        recy.setAdapter(wrapper);
        mAdapter.setonSwipeListener(new CouponContentAdapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int position) {
                // Position 0 belongs to the header, so a list position maps to mList one lower;
                // for example, position 1 reads mList.get(0). A coupon with a non-empty restaurant
                // id opens StoreDetailActivity, and one with a null or empty id opens
                // ZhuanXiangActivity.
                if (!TextUtils.isEmpty(mList.get(position - 1).getRestaurantId())) {
                    Intent intent = new Intent(mContext, StoreDetailActivity.class);
                    intent.putExtra("storeId", mList.get(position - 1).getRestaurantId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ZhuanXiangActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The header is requested again on every initData, including load-more. mRequest is
        // reassigned by each call, so initHeader queues its own request before the line below
        // builds a new one.
        initHeader();
        jindex = jindex + 1;

        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "coupon_list.rm", Const.POST);
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<MineCouponListBean>(mContext, true, MineCouponListBean.class) {
                // Captured at creation, so the response compares against the page it asked for and
                // not against whatever jindex is later.
                private final int page = jindex;

                @Override
                public void doWork(MineCouponListBean data, int code) {
                    if (100 == code) {
                        if (1 == page) {
                            mList.clear();
                        }
                        // When the coupon list is absent, nothing is added; on page 1 the list has
                        // already been cleared, so it shows no rows.
                        if (data.getObject().getCouponList() != null) {
                            mList.addAll(data.getObject().getCouponList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page that failed is asked for again by the next load-more.
                    if (!isSucceed && jindex == page) {
                        // Example: page 4 fails while jindex is 4, so jindex becomes 3 and the
                        // next load-more requests page 4 again. If a newer request has changed
                        // jindex, it is not touched.
                        jindex--;
                    }

                    // Notifying the wrapper, not mAdapter, keeps the header in the position count.
                    wrapper.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
    }

    private void initHeader() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "syscoupon_list.rm", Const.POST);
            mRequest.add("couponType", "3");
            // The header always asks for the first page of one coupon type and never pages
            // further.
            mRequest.add("page", "1");

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<SysCouponListsBean>(mContext, true, SysCouponListsBean.class) {
                @Override
                public void doWork(SysCouponListsBean data, int code) {
                    if (100 == code) {
                        // Clearing happens only on code 100, so a failed request keeps the
                        // previous header coupons on screen.
                        sysCouponList.clear();
                        if (data.getObject().getSysCouponList() != null) {
                            sysCouponList.addAll(data.getObject().getSysCouponList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);

                    if (!sysCouponList.isEmpty()) {
                        viewCouponLl.setVisibility(View.VISIBLE);
                        // Old coupon views are removed before new ones are added, so repeated
                        // reloads do not stack duplicates.
                        viewCouponLl.removeAllViews();

                        for (int i = 0; i < sysCouponList.size(); i++) {
                            // A final copy of the loop index lets each click listener capture its
                            // own position.
                            final int iposition = i;
                            View couponView = View.inflate(mContext, R.layout.mine_coupon_header, null);
                            TextView price = couponView.findViewById(R.id.mine_coupon_header_price);
                            TextView btn = couponView.findViewById(R.id.mine_coupon_header_btn);
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            // Prices are shown with two decimals, so a price of 12.5 appears as
                            // $12.50 and 5 as $5.00.
                            price.setText("$" + decimalFormat.format(sysCouponList.get(i).getCouponPrice()));
                            viewCouponLl.addView(couponView);
                            couponView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads sysCouponList at click time, so after a reload the index
                                    // refers to the new content.
                                    String sysCouponId = sysCouponList.get(iposition).getSysCouponId();
                                    goKanJia(sysCouponId);
                                }
                            });
                        }
                    } else {
                        viewCouponLl.setVisibility(View.GONE);
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    private void goKanJia(String sysCouponId) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "coupon_share_add.rm", Const.POST);
            mRequest.add("sysCouponId", sysCouponId);

            CallServer.getRequestInstance().add(false,mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {

                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);

                    // The server's info text is shown whatever the response code.
                    toast(obj.optString("info"));

                    // The share popup opens only when the response code is 100.
                    if (100 == code) {
                        goShard(shareTitle, shareUrl, shareContent, shareLogo);
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    private void goShard(String shareTitle, String shareUrl, String shareContent, String shareLogo) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_shard, null);
        // The popup spans the full width and wraps its content's height; the final true makes it
        // focusable.
        popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        popWindow.setAnimationStyle(R.style.pop_login_anim);
        // Dims the activity window to 0.4 alpha while the popup is shown; the dismiss listener
        // below restores it to 1.
        darkenBackgroud(0.4f);
        popWindow.setFocusable(true);

        TextView shardDiss = contentView.findViewById(R.id.shard_diss);

        shardDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Because brightness is restored here, the window returns to normal however the popup is
        // closed, by the close view or otherwise.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    /**
     * 分享对话框
     **/
    private PopupWindow popWindow;
    private String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String shareLogo;

    /**
     * Sets the alpha of the whole activity window: 0.4 fades it behind the popup, and 1 makes it
     * fully opaque again. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    private void darkenBackgroud(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
