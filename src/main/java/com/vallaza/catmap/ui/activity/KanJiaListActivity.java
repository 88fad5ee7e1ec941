/*
 * Lists type 3 system coupons page by page, with pull-to-refresh and load-more, and lets a
 * logged-in user claim one and then share it. initData raises the page counter jindex and posts
 * the list request. Each response either appends to mList, which the adapter shares, or replaces
 * it when it is page 1. Tapping a row sends a guest to LoginActivity. Otherwise it fills the share
 * fields from that row and asks for confirmation. Confirming calls goKanJia, and its success code
 * 100 opens the share popup built in goShard. onActivityResult hands results to UMShareAPI so
 * share callbacks can complete.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.KanJiaContentAdapter;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KanJiaListActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    private KanJiaContentAdapter mAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Page number of the last request. It starts at 0 and is raised at the start of initData, so
     * the first request asks for page 1.
     */
    private int jindex = 0;
    /**
     * These four are set on each logged-in row tap and read by the share buttons in goShard, so a
     * share uses the row tapped last.
     */
    private String shareLogo;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Recreated on every goShard call. The button and dismiss listeners use this field, so they
     * act on the newest popup.
     */
    private PopupWindow popWindow;

    private List<SysCouponListsBean.ObjectBean.SysCouponListBean> mList = new ArrayList<>();

    @Override
    protected void initData() {
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "syscoupon_list.rm", Const.POST);
            mRequest.add("couponType", "3");
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<SysCouponListsBean>(mContext, true, SysCouponListsBean.class) {
                // Captures the page at request time, so a later change to jindex from another
                // refresh does not alter how this response is merged.
                private final int page = jindex;

                @Override
                public void doWork(SysCouponListsBean data, int code) {
                    if (code == 100) {
                        // Page 1 replaces the list, so a refresh swaps the content instead of
                        // appending; later pages append. A code other than 100 leaves the list
                        // untouched.
                        if (page == 1) {
                            mList.clear();
                        }
                        if(data.getObject().getSysCouponList()!=null){
                            mList.addAll(data.getObject().getSysCouponList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Runs for every outcome, so the adapter redraws from mList even when nothing
                    // changed.
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        topTitle.setText("来砍价");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**设置刷新监听器
         * 刷新布局，获取最新数据
         */
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                // Resetting to 0 makes initData's increment request page 1, and doWork then clears
                // mList.
                jindex = 0;
                initData();
                // Refresh ends as soon as the request is sent, not when the response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        /**
         * 设置加载更多监听器
         */
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // jindex is not reset here, so initData asks for the next page.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        mAdapter = new KanJiaContentAdapter(mContext, R.layout.item_kanjia_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnSwipeListener(new KanJiaContentAdapter.onSwipeListener() {
            @Override
            public void onContentClick(final int position) {
                // Any stored value other than 1 counts as logged out, including the default 0 when
                // the key is absent.
                if(PreferencesUtils.getInt(mContext,"isLogin",0)!=1){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }else {
                    shareTitle = mList.get(position).getSysCouponName();
                    shareContent = mList.get(position).getSysCouponName();
                    shareLogo = "http://www.shop-demo.example/res/forend/image/logo.png";
                    shareUrl = "http://www.shop-demo.example/weixin/to_bargain.wx?couponId=" + mList.get(position).getSysCouponId();

                    AlertView alertView = new AlertView("确定要领取该优惠券吗？", null, "取消", new String[]{"确定"}, null, mContext, null, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int index) {
                            // Index 0 is the first and only entry of the others array, the confirm
                            // button.
                            if (index == 0) {
                                // The coupon id is read from mList at the moment the user
                                // confirms, using the position captured from the tap.
                                goKanJia(mList.get(position).getSysCouponId());
                            }
                        }
                    });
                    alertView.show();
                }

            }
        });
    }

    private void goKanJia(String sysCouponId) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "coupon_share_add.rm", Const.POST);
            mRequest.add("sysCouponId", sysCouponId);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // The server's info message is shown for every outcome. Only code 100 goes on
                    // to the share popup.
                    toast(obj.optString("info"));
                    if (code == 100) {

                        goShard();
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_kanjia_list;
    }

    private void goShard() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_shard, null);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        popWindow.setAnimationStyle(R.style.pop_login_anim);

        // Lowers the activity window's alpha to 0.4 while the popup is up. The dismiss listener
        // below sets it back to 1.
        darkenBackgroud(0.4f);
        popWindow.setFocusable(true);
        TextView shardDiss = contentView.findViewById(R.id.shard_diss);
        TextView wx = contentView.findViewById(R.id.pop_shard_wx);
        TextView circle = contentView.findViewById(R.id.pop_shard_circle);
        TextView qq = contentView.findViewById(R.id.pop_shard_qq);
        TextView qqCircle = contentView.findViewById(R.id.pop_shard_qcircle);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button passes its own channel number to umShare along with the share
                // fields, then closes the popup, which fires the dismiss listener.
                new ShareUtils(mContext).umShare(1, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        qqCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(2, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(3, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(4, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        shardDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Runs on every dismiss, including those made by the buttons above, so the window alpha is
        // restored to 1 each time.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    /**
     * Sets the whole window's alpha from the boxed Float, which is unboxed on assignment. 0.4
     * makes the activity translucent and 1 makes it opaque again.
     */
    private void darkenBackgroud(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding gives the share library the results of the share screens it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
