/*
 * Lists coupons page by page and lets the user open an order screen for one of them, sending them
 * to login first when not logged in. initView sets the header, starts a separate help-text request
 * through initBase, and wires refresh, load-more and the adapter. initData fetches one page of
 * coupons with couponType 2, and its callbacks rebuild or extend mList. The help text lands in
 * html, which the header's right-hand button shows in a popup built on first tap; jindex is the
 * page counter shared by refresh, load-more and initData.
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
import com.vallaza.catmap.ui.adapter.SysCouponContentAdapter;
import com.vallaza.catmap.ui.bean.CenterBean;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.SMPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SysCouponListActivity extends BaseSwipeBackActivity {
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
    @BindView(R.id.sys_coupon_btn)
    TextView sysCouponBtn;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    private SysCouponContentAdapter mAdapter;
    /**
     * Help text from the help_center reply; it stays null until that reply arrives.
     */
    private String html;
    /**
     * Built lazily from html on tap, and set back to null when the help reply arrives.
     */
    private SMPopWindow mPopupWindow;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Last page number requested; refresh resets it to 0 and initData raises it before each
     * request.
     */
    private int jindex = 0;
    private List<SysCouponListsBean.ObjectBean.SysCouponListBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        topTitle.setText("优惠券");
        // Started before the listeners are set; its reply only writes html and mPopupWindow, so it
        // does not depend on the views wired below.
        initBase();
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightText.setText("使用说明");
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, with the value html holds at that tap. Since a String
                // reference is passed, the help reply drops a popup built before it, so the next
                // tap builds one with the notes.
                if (mPopupWindow == null) {
                    mPopupWindow = new SMPopWindow(mContext, html);
                }
                mPopupWindow.show();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;
                initData();
                // Ends the refresh state right after initData returns instead of when the coupon
                // reply comes back.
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

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new SysCouponContentAdapter(mContext, R.layout.item_coupon_content, mList);
        recy.setAdapter(mAdapter);

        mAdapter.setonSwipeListener(new SysCouponContentAdapter.onSwipeListener() {

            @Override
            public void onBtn1Click(int position) {
                // A stored isLogin other than 1, including the default 0 when the key is missing,
                // sends the user to LoginActivity instead of the order screen.
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OrderConformActivity.class);
                    intent.putExtra("intentType", 1);
                    // The row's coupon bean is cast to Serializable and sent whole, next to
                    // intentType 1; the cast throws at runtime if the bean class does not
                    // implement Serializable.
                    intent.putExtra("sysCouponBean", (Serializable) mList.get(position));
                    startActivity(intent);
                }
            }
        });


        sysCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ZhuanXiangActivity.class));
            }
        });
    }


    private void initBase() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "help_center.rm", Const.POST);
            // Asks the help center for the entry under key sysm; the reply's help string becomes
            // the popup text.
            mRequest.add("htmlKey", "sysm");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<CenterBean>(mContext, true, CenterBean.class) {
                @Override
                public void doWork(CenterBean data, int code) {
                    html = data.getObject().getHelp();
                    mPopupWindow = null;
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        // Raised before the request, so page 1 goes out first. Example: refresh sets jindex to 0,
        // this yields 1 and the reply clears mList; two load-mores then send pages 2 and 3, and
        // their replies append.
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "syscoupon_list.rm", Const.POST);
            mRequest.add("couponType", "2");
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<SysCouponListsBean>(mContext, true, SysCouponListsBean.class) {
                // Holds the page this request was sent for, since jindex can change before the
                // reply is handled.
                private final int page = jindex;

                @Override
                public void doWork(SysCouponListsBean data, int code) {
                    // Only code 100 changes mList; on any other code the list stays as it was, but
                    // onFinally still updates the views.
                    if (code == 100) {
                        if (page == 1) {
                            mList.clear();
                        }
                        // A reply with no coupon list leaves the rows as they are, or empty if
                        // this was page 1 and the list was cleared just above.
                        if (data.getObject().getSysCouponList()!=null){
                            mList.addAll(data.getObject().getSysCouponList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Chooses between the placeholder text and the RecyclerView from the list
                    // size, then tells the adapter its data changed.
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


    /**
     * Posts a payment request for the given coupon id with payType WxPay and, once the call ends,
     * toasts the reply's info field.
     */
    private void GoBuyCoupon(String sysCouponId) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "pay_sub.rm", Const.POST);
            mRequest.add("sysCouponId ", sysCouponId);
            mRequest.add("payType", "WxPay");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {

                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    toast(obj.optString("info"));
                }
            }, false);
        } catch (Exception e) {
        }

    }
}
