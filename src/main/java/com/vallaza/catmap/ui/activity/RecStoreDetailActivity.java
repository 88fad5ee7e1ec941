/*
 * Shows one recommendation, chosen by the "recommendId" intent extra, as a list whose one header
 * holds media, HTML body, store card and coupon rows, and whose items are paged comments. initView
 * builds the header and listeners; initData requests the page counted in jindex, filling the
 * header and replacing the list on page 1 or appending otherwise, and onFinally then redraws the
 * list and coupon rows. Praise and collect choose their endpoint from flags set by page 1 and flip
 * them on success, and a posted comment reloads page 1. A confirmed coupon goes through goKanJia
 * to the coupon share sheet.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.jcplayer.JCVideoPlayer;
import com.vallaza.catmap.jcplayer.JCVideoPlayerStandard;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.PingLunContentAdapter;
import com.vallaza.catmap.ui.adapter.PingLunStoreContentAdapter;
import com.vallaza.catmap.ui.bean.RecommendStoreDetailBean;
import com.vallaza.catmap.ui.utils.DeviceUtil;
import com.vallaza.catmap.ui.utils.ShareUtils;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecStoreDetailActivity extends BaseSwipeBackActivity {

    /**
     * These fields are written by the generated binder in this package and set back to null by its
     * unbind, so they must stay non-private.
     */
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recommend_edit)
    EditText recommendEdit;
    @BindView(R.id.recommend_zan)
    ImageView recommendZan;
    @BindView(R.id.recommend_xiaoxi)
    ImageView recommendXiaoxi;
    @BindView(R.id.recommend_sc)
    ImageView recommendSc;
    @BindView(R.id.recommend_shard)
    ImageView recommendShard;
    /**
     * Page counter for the comment list. initData increments it before sending, so it must be 0 to
     * load page 1, and a failed page steps it back. Page 1 also fills the header and replaces the
     * list instead of appending to it.
     */
    private int jindex = 0;
    /**
     * Comment rows shared with the adapter built in initView; the list is mutated in place and
     * then announced through wrapper, so the adapter never needs a new list.
     */
    List<RecommendStoreDetailBean.ObjectBean.CommentListBean> mList = new ArrayList<>();
    /**
     * Coupons of the store from the last successful page 1, read by onFinally on every response to
     * rebuild the coupon rows, and by the claim dialog through its row index.
     */
    List<RecommendStoreDetailBean.ObjectBean.RestaurantBeanX.SysCouponListBean> couponList = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private PingLunContentAdapter mAdapter;
    /**
     * Wraps the comment adapter and puts the header view at position 0, so adapter positions are
     * one ahead of mList indices.
     */
    private HeaderAndFooterWrapper wrapper;
    /**
     * These header views are found in the inflated header during initView and written by the
     * page-1 callback.
     */
    private JCVideoPlayerStandard videoPlayer;
    private XCRoundRectImageView viewImg;
    private   FrameLayout viewFl;
    private   LinearLayout viewCoupon;
    private   LinearLayout homeStoreLl;
    private   XCRoundRectImageView storeImg;
    private   TextView storeName;
    private   TextView storeNameEn;
    private RatingBar storeStar;
    private   TextView storeStarText;
    private   TextView storePrice;
    private   TextView storeDis;
    private   TextView storeType;
    private   TextView storeXiaofei;
    private   TextView storeYuyue;
    private   TextView storeRemark;
    private PopupWindow popWindow;

    /**
     * Coupon share data, written when a claim is confirmed and read by goShard after goKanJia
     * succeeds.
     */
    private String shareLogo;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    /**
     * Share data for the store itself, filled on each page-1 load. goShardStore reads these, while
     * goShard reads the unprefixed coupon fields.
     */
    private String storeShareLogo;
    private String storeShareUrl;
    private String storeShareTitle;
    private String storeShareContent;
    /**
     * A value of 1 marks praise or collection as set, and every other value counts as unset. Page
     * 1 sets both; goZan and goCollect flip them only after a 100 response.
     */
    private int isPraise;
    private int isCollection;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from a comment or store detail opened from it,
        // reloads page 1, so counts, flags and comments are fetched again.
        jindex = 0;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered in every onResume and removed in onPause, so the pair stays
        // balanced across foreground cycles.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground, and the accelerometer
        // listener that onResume registers again.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
    }

    /**
     * Both are assigned in initView, which must have run before the first onResume uses them.
     */
    private SensorManager sensorManager;
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;


    @Override
    protected void initData() {
        // Trace: after a page-1 load jindex is 1. A load-more makes it 2 and requests page 2. If
        // that request fails, onFinally sees jindex still at 2 and steps it back to 1, so the next
        // load-more asks for page 2 again.
        jindex++;
        // The response is matched with the page it asked for.
        final int page = jindex;
        try {
            // The request posts the recommendId extra and the page number; mRequest is reassigned
            // by every request method in this class.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "recommend_details.rm", Const.POST);
            mRequest.add("recommendId", getIntent().getStringExtra("recommendId"));
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendStoreDetailBean>(mContext, true, RecommendStoreDetailBean.class) {
                @Override
                public void doWork(RecommendStoreDetailBean data, int code) {
                    // 100 is the only code this callback treats as success; any other code leaves
                    // the header and list untouched.
                    if (code == 100) {
                        if (page == 1) {
                            // Media choice: a video with a cover image shows the player with that
                            // cover, and a cover image alone shows the plain image view. Any other
                            // combination, including a video without a cover, hides both.
                            if (!TextUtils.isEmpty(data.getObject().getRecommend().getVideo()) && !TextUtils.isEmpty(data.getObject().getRecommend().getHead())) {
                                videoPlayer.setVisibility(View.VISIBLE);
                                viewImg.setVisibility(View.GONE);
                                int width = DeviceUtil.getImageWidth(mContext, 0);
                                // 16:9 height from the width with integer division, e.g. width
                                // 1080 gives 1080 * 9 / 16 = 607.
                                int height = width * 9 / 16;
                                LinearLayout.LayoutParams pLayout = new LinearLayout.LayoutParams(width, height);
                                videoPlayer.thumbImageView.setLayoutParams(pLayout);
                                RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(width,height);
                                layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                // This RelativeLayout params object replaces the LinearLayout one
                                // set just above, so the thumbnail ends up centred horizontally at
                                // width by height.
                                videoPlayer.thumbImageView.setLayoutParams(layout);

                                Glide.with(mContext)
                                        .load(HttpIP.IP_BASE + data.getObject().getRecommend().getHead())
                                        .centerCrop().into(videoPlayer.thumbImageView);

                                videoPlayer.setUp(HttpIP.IP_BASE + data.getObject().getRecommend().getVideo(), 0, data.getObject().getRecommend().getRemark());

                            } else if (TextUtils.isEmpty(data.getObject().getRecommend().getVideo()) && !TextUtils.isEmpty(data.getObject().getRecommend().getHead())) {
                                videoPlayer.setVisibility(View.GONE);
                                viewImg.setVisibility(View.VISIBLE);
                                int width = DeviceUtil.getImageWidth(mContext, 0);
                                int height = width * 9 / 16;
                                LinearLayout.LayoutParams pLayout = new LinearLayout.LayoutParams(width, height);
                                viewImg.setLayoutParams(pLayout);

                                Glide.with(mContext)
                                        .load(HttpIP.IP_BASE + data.getObject().getRecommend().getHead())
                                        .asBitmap().into(viewImg);
                            } else {
                                videoPlayer.setVisibility(View.GONE);
                                viewImg.setVisibility(View.GONE);
                            }
                            // A fresh WebView is built on every page-1 load, with JavaScript
                            // enabled for the recommendation HTML and focus turned off.
                            WebView webView = new WebView(mContext);
                            webView.setFocusable(false);
                            webView.getSettings().setJavaScriptEnabled(true);

                            if (data.getObject().getRecommend() != null) {
                                String html = data.getObject().getRecommend().getContent();
                                // keep images and embedded frames within the screen width
                                html = html.replace("<img", "<img style=\"max-width:100%;height:auto\"");
                                html = html.replace("<iframe", "<iframe style=\"max-width:100%;height:auto\"");
                                // With a null base URL the page is loaded as about:blank, so only
                                // absolute URLs inside the HTML resolve.
                                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(lp);

                                // Clearing first keeps exactly one body view in the header across
                                // repeated page-1 loads from refresh, restart or a new comment.
                                viewFl.removeAllViews();
                                viewFl.addView(webView);
                            }
                            // Final so the click listener below can capture it; each page-1 load
                            // installs a new listener bound to that load's restaurant id, passed
                            // on as "storeId".
                            final RecommendStoreDetailBean.ObjectBean.RestaurantBeanX.RestaurantBean dataBean = data.getObject().getRestaurant().getRestaurant();

                            // The store share uses the restaurant type name as both title and
                            // text, and a link built from the restaurant id.
                            storeShareTitle = dataBean.getRestaurantTypeNameCn();
                            storeShareContent = dataBean.getRestaurantTypeNameCn();
                            storeShareLogo = "http://www.app-host.example/res/forend/image/logo.png";
                            storeShareUrl = "http://www.app-host.example/weixin/to_restaurant.wx?restaurantId=" + dataBean.getRestaurantId();

                            homeStoreLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String restaurantId = dataBean.getRestaurantId();
                                    Intent intent = new Intent(mContext, StoreDetailActivity.class);
                                    intent.putExtra("storeId", restaurantId);
                                    startActivity(intent);
                                }
                            });


                            // These flags mirror the server's state at load time; goZan and
                            // goCollect later flip them locally without refetching.
                            isPraise = data.getObject().getIsPraise();
                            if (isPraise == 1){
                                recommendZan.setImageResource(R.mipmap.xiangqingdianzandianjizhuangtai);
                            }else{
                                recommendZan.setImageResource(R.mipmap.xiangqingdianzan);
                            }

                            isCollection = data.getObject().getIsCollecon();
                            if (isCollection == 1){
                                recommendSc.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                            }else {
                                recommendSc.setImageResource(R.mipmap.xiangqingshoucang);
                            }

                            Glide.with(mContext).load(HttpIP.IP_BASE + dataBean.getHead())
                                    .asBitmap().error(R.mipmap.app_logo).centerCrop().into(storeImg);
                            storeName.setText(dataBean.getRestaurantNameCn());
                            storeNameEn.setText(dataBean.getRestaurantNameEn());
                            storeStar.setClickable(false);
                            // The star widget takes a whole number, so the score is truncated
                            // while the text shows it in full, e.g. 4.6 gives 4 stars and the text
                            // 4.6 with the suffix.
                            int score= (int) dataBean.getScore();
                            storeStar.setStar(score);
                            storeStarText.setText(dataBean.getScore() + "分");
                            storePrice.setText("$" + dataBean.getCost() + "/人");
                            storeType.setText(dataBean.getCityName() + "  " + dataBean.getRestaurantTypeNameCn());
                            storeRemark.setText(dataBean.getRemark());

                            // Both tags get the active backgrounds only when the store has a
                            // gratuity and accepts bookings; otherwise both are grey, and each is
                            // shown or hidden on its own below. E.g. gratuity 2.0 with isSubscribe
                            // "0" leaves the gratuity tag visible on the grey background and hides
                            // the booking tag.
                            if (dataBean.getGratuity() > 0.0 && dataBean.getIsSubscribe().equals("1")) {
                                storeXiaofei.setBackgroundResource(R.drawable.bg_corner_xiaofei);
                                storeYuyue.setBackgroundResource(R.drawable.bg_corner_yuyue);
                            } else {
                                storeXiaofei.setBackgroundResource(R.drawable.bg_corner_c);
                                storeYuyue.setBackgroundResource(R.drawable.bg_corner_c);
                            }

                            if (dataBean.getGratuity() > 0.0) {
                                storeXiaofei.setVisibility(View.VISIBLE);
                            } else {
                                storeXiaofei.setVisibility(View.GONE);
                            }
                            if (dataBean.getIsSubscribe().equals("1")) {
                                storeYuyue.setVisibility(View.VISIBLE);
                            } else {
                                storeYuyue.setVisibility(View.GONE);
                            }

                            // Cleared before refilling, so a store with a null coupon list ends
                            // with an empty list, which onFinally turns into a hidden coupon row.
                            couponList.clear();
                            if (data.getObject().getRestaurant().getSysCouponList() != null) {
                                couponList.addAll(data.getObject().getRestaurant().getSysCouponList());
                            }
                        }

                        // Page 1 replaces the comments and later pages append; a null comment list
                        // adds nothing, but the page still counts as loaded.
                        if (page == 1) {
                            mList.clear();
                        }
                        if (data.getObject().getCommentList() != null) {
                            mList.addAll(data.getObject().getCommentList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page whose request failed is asked for again by the next load-more.
                    if (!isSucceed && jindex == page) {
                        jindex--;
                    }
                    // The wrapper, not the inner adapter, is notified so the header offset is
                    // applied to the changed rows. This also runs on failure, redrawing whatever
                    // mList holds.
                    wrapper.notifyDataSetChanged();
                    // Coupon rows are rebuilt from couponList after every response, load-more
                    // pages included. removeAllViews first prevents duplicate rows, and couponList
                    // itself only changes on a successful page 1.
                    if (!couponList.isEmpty()) {

                        viewCoupon.setVisibility(View.VISIBLE);
                        viewCoupon.removeAllViews();
                        for (int i = 0; i < couponList.size(); i++) {
                            // A copy of the loop index that the listener can capture; the
                            // confirmed dialog uses it to read that row's coupon from couponList.
                            final int iposition = i;
                            View lview = View.inflate(mContext, R.layout.coupons_store_item, null);
                            TextView price = lview.findViewById(R.id.coupons_store_price);
                            TextView title = lview.findViewById(R.id.coupons_store_title);
                            TextView targetPrice = lview.findViewById(R.id.coupons_price);
                            TextView btn = lview.findViewById(R.id.store_coupons_btn);
                            price.setText("$" + couponList.get(i).getCouponPrice());
                            title.setText(couponList.get(i).getSysCouponName());

                            // A coupon without a target price shows $0 rather than the text null
                            // that string concatenation would produce.
                            if (couponList.get(i).getTargetPrice() == null) {
                                targetPrice.setText("$0");
                            } else {
                                targetPrice.setText("$" + couponList.get(i).getTargetPrice());
                            }
                            viewCoupon.addView(lview);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirmation dialog with a cancel label and one other
                                    // button; the claim only starts after confirmation.
                                    new AlertView("确定要领取该优惠券吗？", null, "取消", new String[]{"确定"}, null, mContext, null, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            // Position 0 is the first entry of the other-buttons
                                            // array, the only one here.
                                            if (position == 0) {
                                                // The share fields are written before the request
                                                // because goKanJia opens goShard on success, and
                                                // goShard reads them.
                                                shareTitle = couponList.get(iposition).getSysCouponName();
                                                shareContent = couponList.get(iposition).getSysCouponName();
                                                shareLogo = "http://www.app-host.example/res/forend/image/logo.png";
                                                shareUrl = "http://www.app-host.example/weixin/to_bargain.wx?couponId=" + couponList.get(iposition).getSysCouponId();
                                                goKanJia(couponList.get(iposition).getSysCouponId());
                                            }
                                        }
                                    }).show();
                                }
                            });
                        }
                    } else {
                        viewCoupon.setVisibility(View.GONE);
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        topTitle.setText("详情");
        // Panning keeps the focused comment box visible when the keyboard opens, without resizing
        // the window's layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Created once and reused: onResume registers it and onPause unregisters it.
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();

        recommendEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts IME_NULL (0) and IME_ACTION_SEARCH (3). Text is sent once per press: for
                // the keyboard's action, which has no KeyEvent, or on Enter's key-down (its key-up
                // sends nothing). A send consumes the action; otherwise returning false
                // leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyWord = recommendEdit.getText().toString().trim();
                        goComment(keyWord);
                        return true;
                    }
                }
                return false;
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting jindex to 0 makes initData fetch page 1, which rebuilds the header and
                // replaces the list.
                isRefreshing = true;
                jindex = 0;
                initData();
                // The indicator is closed as soon as the request is queued; the list updates
                // later, when the response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // There is no reset here, so initData asks for the page after the last one loaded.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        // This local adapter is the one wrapped below and given the item click listener.
        PingLunStoreContentAdapter mAdapter = new PingLunStoreContentAdapter(mContext, R.layout.pinglun_content_item, mList);
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        // The header is inflated without a parent; its child views are looked up once here and
        // reused by every page-1 load.
        View headerView = View.inflate(mContext, R.layout.recommend_detail_header, null);

        videoPlayer = headerView.findViewById(R.id.news_detail_video_player);
        viewImg = headerView.findViewById(R.id.recommend_detail_header_img);
        viewFl = headerView.findViewById(R.id.recommend_detail_header_fl);
        viewCoupon = headerView.findViewById(R.id.recommend_detail_header_coupons_ll);

        homeStoreLl = headerView.findViewById(R.id.home_store_ll);
        storeImg = headerView.findViewById(R.id.home_store_img);
        storeName = headerView.findViewById(R.id.home_store_name);
        storeNameEn = headerView.findViewById(R.id.home_store_name_en);
        storeStar = headerView.findViewById(R.id.home_store_star);
        storeStarText = headerView.findViewById(R.id.home_store_star_text);
        storePrice = headerView.findViewById(R.id.home_store_price);
        storeDis = headerView.findViewById(R.id.home_store_dis);
        storeType = headerView.findViewById(R.id.home_store_address_type);
        storeXiaofei = headerView.findViewById(R.id.home_store_xiaofei);
        storeYuyue = headerView.findViewById(R.id.home_store_yuyue);
        storeRemark = headerView.findViewById(R.id.home_store_remark);

        // The header is added before the wrapper is set on the list, so the first layout already
        // includes it.
        wrapper.addHeaderView(headerView);
        recy.setAdapter(wrapper);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // One is subtracted for the header at position 0: tapping the first comment gives
                // position 1 and reads mList.get(0).
                RecommendStoreDetailBean.ObjectBean.CommentListBean commentListBean = mList.get(position - 1);
                Intent intent = new Intent(mContext, PingLunStoreDetailActivity.class);
                // The whole comment bean and its comment id, as a string under the recommendId
                // key, go to the comment detail screen.
                intent.putExtra("commentListBean", commentListBean);
                intent.putExtra("recommendId", "" + mList.get(position - 1).getCommentId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 写评论
     */
    private void goComment(final String keyWord) {
        try {
            // Posts the trimmed text as content for this recommendId with type "0"; on success the
            // box is cleared and page 1 reloaded so the new comment appears.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_add.rm", Const.POST);
            mRequest.add("businessId", getIntent().getStringExtra("recommendId"));
            mRequest.add("content", keyWord);
            mRequest.add("type", "0");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        recommendEdit.setText("");
                        jindex = 0;
                        initData();
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Non-100 codes show the server's info text; success shows a fixed message.
                    if (code != 100) {
                        toast(obj.optString("info"));
                    } else {
                        toast("评论成功!");
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_rec_store_detail;
    }


    @OnClick({R.id.top_back, R.id.top_right_iv, R.id.recommend_zan, R.id.recommend_xiaoxi, R.id.recommend_sc, R.id.recommend_shard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_iv:
                break;
            case R.id.recommend_zan:
                goZan();
                break;
            case R.id.recommend_xiaoxi:
                break;
            case R.id.recommend_sc:
                goCollect();
                break;
            case R.id.recommend_shard:
                goShardStore();
                break;
        }
    }

    /**
     * 收藏
     */
    private void goCollect() {
        try {
            // The endpoint follows the current flag: a collected item is removed, otherwise added.
            // The flag is flipped only after a 100 response, so a failed call leaves both icon and
            // flag as they were.
            if (isCollection == 1){
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_delete.rm", Const.POST);
            }else{
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_add.rm", Const.POST);
            }
            mRequest.add("targetId", getIntent().getStringExtra("recommendId"));
            // The target type is fixed to information for this screen.
            mRequest.add("targetType", "information");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        if (isCollection == 1){
                            isCollection = 0;
                            recommendSc.setImageResource(R.mipmap.xiangqingshoucang);
                        }else{
                            isCollection = 1;
                            recommendSc.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    if (code != 100) {
                        toast(obj.optString("info"));
                    } else {
                        toast("成功!");
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    /**
     * 点赞
     */
    private void goZan() {
        try {
            // Removing and adding a praise use different endpoints with different id parameter
            // names, targetId and informationId.
            if (isPraise == 1){
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "praise_cancle.rm", Const.POST);
                mRequest.add("targetId", getIntent().getStringExtra("recommendId"));
            }else{
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "information_praise.rm", Const.POST);
                mRequest.add("informationId", getIntent().getStringExtra("recommendId"));
            }
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                    if (isPraise == 1){
                        isPraise = 0;
                        recommendZan.setImageResource(R.mipmap.xiangqingdianzan);
                    }else{
                        isPraise = 1;
                        recommendZan.setImageResource(R.mipmap.xiangqingdianzandianjizhuangtai);
                    }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // The server's info text is shown whatever the outcome.
                    toast(obj.optString("info"));
                }
            }, false);
        } catch (Exception e) {

        }
    }

    /**
     * 砍价分享
     */
    private void goKanJia(String sysCouponId) {
        try {
            // Registers a share for the chosen coupon. doWork does nothing, and only a 100 code
            // opens the coupon share sheet.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "coupon_share_add.rm", Const.POST);
            mRequest.add("sysCouponId", sysCouponId);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {

                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    toast(obj.optString("info"));
                    if (code == 100) {
                        goShard();
                    }
                }
            }, false);
        } catch (Exception e) {

        }
    }

    private void goShardStore() {
        // Builds a new bottom sheet on each call: full width, wrapped height and focusable. The
        // window is dimmed while it shows and restored on dismiss. Each of the four target buttons
        // passes its own code, 1 to 4, with the store share fields to ShareUtils.umShare and then
        // dismisses.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_shard, null);
        // Stored in popWindow so the button listeners can dismiss it; each call replaces the
        // previous reference.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        popWindow.setAnimationStyle(R.style.pop_login_anim);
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
                new ShareUtils(mContext).umShare(1, mContext, storeShareLogo, storeShareUrl, storeShareTitle, storeShareContent);
                popWindow.dismiss();
            }
        });
        qqCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(2, mContext, storeShareLogo, storeShareUrl, storeShareTitle, storeShareContent);
                popWindow.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(3, mContext, storeShareLogo, storeShareUrl, storeShareTitle, storeShareContent);
                popWindow.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(mContext).umShare(4, mContext, storeShareLogo, storeShareUrl, storeShareTitle, storeShareContent);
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
        // The dismiss listener is attached after showing, and from then on every dismissal
        // restores full window alpha.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    /**
     * Same sheet as goShardStore, but it shares the coupon chosen in the coupon dialog.
     */
    private void goShard() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_shard, null);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        popWindow.setAnimationStyle(R.style.pop_login_anim);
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
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    /**
     * Sets the whole window's alpha, 0.4 while a share sheet is up and 1 after it closes, with the
     * dim-behind flag added each time; the Float argument is unboxed on assignment.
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
        // Forwards every result to UMShareAPI so the share SDK receives the results of activities
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
