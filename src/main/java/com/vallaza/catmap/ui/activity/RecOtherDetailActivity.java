/*
 * Shows the detail page for one item, whose id arrives as the "recommendId" intent extra, together
 * with its paged comment list. initData posts the id and a page number to the details endpoint.
 * Page 1 fills the header: a video player, a head image or neither, the HTML body in a WebView,
 * the share fields, and the praise and collect icons. Every page adds its comments to mList, which
 * the adapter and header wrapper display. jindex records the last page requested, and refresh,
 * restart and a posted comment all reset it to 0 before reloading. The bottom bar toggles praise
 * and collect against the server, posts comments, and opens a share popup.
 */
package com.vallaza.catmap.ui.activity;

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
import com.vallaza.catmap.ui.bean.RecommendOthersBean;
import com.vallaza.catmap.ui.utils.DeviceUtil;
import com.vallaza.catmap.ui.utils.ShareUtils;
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

public class RecOtherDetailActivity extends BaseSwipeBackActivity {

    private boolean isRefreshing = false;

    private boolean isLoadingMore = false;
    /**
     * Number of the last page requested; 0 means nothing requested yet, so the next initData asks
     * for page 1.
     */
    private int jindex = 0;
    private HeaderAndFooterWrapper wrapper;
    private JCVideoPlayerStandard videoPlayer;
    //图片推荐
    private XCRoundRectImageView viewImg;

    private FrameLayout viewFl;

    private SensorManager sensorManager;

    /**
     * Both values are 1 when the item is praised or collected. Page 1 sets them from the server,
     * and the toggles flip them only after the server accepts the change.
     */
    private int isPraise;
    private int isCollection;

    private PingLunContentAdapter mAdapter;
    /**
     * The adapter is built on this same list, so clearing or adding entries here shows on screen
     * once the wrapper is notified.
     */
    List<RecommendOthersBean.ObjectBean.CommentListBean> mList = new ArrayList<>();

    /**
     * Registered with the accelerometer in onResume and unregistered in onPause.
     */
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;

    /**
     * Filled from the page 1 response; the share buttons read them when clicked.
     */
    private String shareTitle;
    private String shareContent;
    private String shareLogo;
    private String shareUrl;
    private PopupWindow popWindow;


    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts again from page 1 so the header and first comments are reloaded when the user
        // comes back to this screen.
        jindex = 0;
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_rec_other_detail;
    }

    @Override
    protected void initData() {
        // The page number is raised before the request and captured in page, so the callbacks work
        // on the page they asked for even if jindex changes while the request is in flight.
        jindex++;
        //响应按它请求的页处理
        final int page = jindex;
        try {
            //进行网络请求
            mRequest = NoHttp.createStringRequest(HttpIP.IP
                + "information_details.rm", Const.POST);
            mRequest.add("informationId", getIntent().getStringExtra("recommendId"));
            // jindex still equals page here, because the increment above has already run.
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false, mContext, mRequest,
                new CustomHttpListener<RecommendOthersBean>(mContext, true,
                    RecommendOthersBean.class) {
                    @Override
                    public void doWork(RecommendOthersBean data, int code) {
                        // Code 100 is the only result code this callback treats as success; any
                        // other code leaves the header and list as they were.
                        if (code == 100) {
                            //填充详情
                            if (page == 1) {
                                //判断视频和头图
                                if (!TextUtils.isEmpty(data.getObject().getInformation()
                                    .getVideo()) && !TextUtils
                                    .isEmpty(data.getObject().getInformation().getHead())) {
                                    // Both video and head set: the player is shown with the head
                                    // as its thumbnail, and the separate image view is hidden.
                                    videoPlayer.setVisibility(View.VISIBLE);
                                    viewImg.setVisibility(View.GONE);
                                    int width = DeviceUtil.getImageWidth(mContext, 0);
                                    // A 16:9 box with integer division, e.g. width 1080 gives 9720
                                    // / 16 = 607 pixels high.
                                    int height = width * 9 / 16;
                                    //设置空间大小
                                    LinearLayout.LayoutParams pLayout = new LinearLayout
                                        .LayoutParams(
                                        width, height);
                                    videoPlayer.thumbImageView.setLayoutParams(pLayout);
                                    RelativeLayout.LayoutParams layout = new RelativeLayout
                                        .LayoutParams
                                        (width, height);
                                    layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    // This replaces the LinearLayout params set just above, so the
                                    // thumbnail ends up with RelativeLayout params centred
                                    // horizontally.
                                    videoPlayer.thumbImageView.setLayoutParams(layout);
                                    //播放器加载照片和视频
                                    Glide.with(mContext).load(HttpIP.IP_BASE
                                        + data.getObject().getInformation().getHead()).centerCrop().into
                                        (videoPlayer.thumbImageView);
                                    // Paths from the server are relative and are prefixed with
                                    // HttpIP.IP_BASE, as the head image is.
                                    videoPlayer.setUp(HttpIP.IP_BASE + data.getObject()
                                        .getInformation().getVideo
                                        (), 0,
                                        data.getObject().getInformation().getRemark());
                                } else if (TextUtils.isEmpty(data.getObject().getInformation()
                                    .getVideo()) && !TextUtils
                                    .isEmpty(data.getObject().getInformation().getHead())) {
                                    // Head set but no video: only the image view is shown, sized
                                    // to the same 16:9 box.
                                    videoPlayer.setVisibility(View.GONE);
                                    viewImg.setVisibility(View.VISIBLE);
                                    int width = DeviceUtil.getImageWidth(mContext, 0);
                                    int height = width * 9 / 16;
                                    //设置空间大小
                                    LinearLayout.LayoutParams pLayout = new LinearLayout
                                        .LayoutParams(
                                        width, height);
                                    viewImg.setLayoutParams(pLayout);
                                    //赋值
                                    Glide.with(mContext).load(HttpIP.IP_BASE + data.getObject()
                                        .getInformation().getHead())
                                        .asBitmap().into(viewImg);
                                } else {
                                    //无视频无图片
                                    videoPlayer.setVisibility(View.GONE);
                                    // Reached when there is no head image, even if a video path is
                                    // present, so no media is shown at all.
                                    viewImg.setVisibility(View.GONE);
                                }
                                //用webview加载正文内容
                                WebView webView = new WebView(mContext);
                                //设置这个webview不可获取焦点，拦截滑动事件
                                webView.setFocusable(false);
                                // A new WebView is created on every page 1 response, and the
                                // removeAllViews below drops the one from the previous load.
                                webView.getSettings().setJavaScriptEnabled(true);
                                if (data.getObject().getInformation() != null) {
                                    String html = data.getObject().getInformation().getContent();
                                    // Inline style on each img and iframe tag caps its width at
                                    // the WebView's width and keeps its aspect ratio.
                                    html = html.replace("<img", "<img style=\"max-width:100%;height:auto\"");
                                    html = html.replace("<iframe", "<iframe style=\"max-width:100%;height" +
                                        ":auto\"");
                                    webView.loadDataWithBaseURL(null, html, "text/html",
                                        "utf-8", null);
                                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                    webView.setLayoutParams(lp);
                                    //刷新时移除之前加载的正文，避免重复显示
                                    viewFl.removeAllViews();
                                    // The WebView wraps its content height, so the whole body sits
                                    // inside the list header.
                                    viewFl.addView(webView);
                                }
                                // The share title and share text are both the item title.
                                shareTitle = data.getObject().getInformation().getTitle();
                                shareContent = data.getObject().getInformation().getTitle();
                                shareLogo = "http://www.app-site.example/res/forend/image/logo.png";
                                // Types "1" and "2" share a link keyed by informationId; every
                                // other type uses the recommend link keyed by recommendId. Both
                                // links use the same intent extra.
                                if (data.getObject().getInformation().getInformationType().equals
                                    ("1")
                                    || data.getObject().getInformation().getInformationType().equals
                                    ("2")) {
                                    shareUrl = "http://www.app-site.example/weixin/to_information.wx?" +
                                        "informationId=" + getIntent().getStringExtra("recommendId");

                                } else {
                                    shareUrl = "http://www.app-site.example/weixin/to_recommend.wx?" +
                                        "recommendId=" + getIntent().getStringExtra("recommendId");

                                }
                                // The icon is chosen here, and the toggles change it later only
                                // after a successful request.
                                isPraise = data.getObject().getIsPraise();
                                if (isPraise == 1) {
                                    recommendZan.setImageResource(R.mipmap
                                        .xiangqingdianzandianjizhuangtai);
                                } else {
                                    recommendZan.setImageResource(R.mipmap.xiangqingdianzan);
                                }
                                // The bean getter is spelled getIsCollecon.
                                isCollection = data.getObject().getIsCollecon();
                                if (isCollection == 1) {
                                    recommendSc.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                                } else {
                                    recommendSc.setImageResource(R.mipmap.xiangqingshoucang);
                                }

                            }
                            // Only page 1 clears the list, so a refresh replaces the comments
                            // while load-more appends to them.
                            if (page == 1) {
                                mList.clear();
                            }
                            // A null comment list adds nothing, and the header data above is still
                            // applied.
                            if (data.getObject().getCommentList() != null) {
                                mList.addAll(data.getObject().getCommentList());
                            }

                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        //请求失败的页，下次加载更多时重新请求
                        if (!isSucceed && jindex == page) {
                            // A failed page is handed back so the next load-more asks for it
                            // again. For example, jindex goes 2 to 3 and the request fails, so
                            // jindex returns to 2. If a refresh has already reset jindex to a
                            // different page, jindex no longer equals page and nothing changes.
                            jindex--;
                        }
                        // Runs on success and on failure, so the list is redrawn either way.
                        wrapper.notifyDataSetChanged();
                    }

                }, false);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        // Uses sensorManager and sensorEventListener, which initView creates.
        super.onResume();
        // 注册监听函数
        Sensor accelerometerSensor = sensorManager
            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player before the listener is removed, so playback does not go on
        // while the screen is hidden.
        JCVideoPlayer.releaseAllVideos();
        // 注销监听函数，onResume 时重新注册
        sensorManager.unregisterListener(sensorEventListener);
    }

    /**
     * These fields are filled by the binder, which must run before initView reads them.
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

    @Override
    protected void initView() {
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both objects are created here and used later by onResume and onPause.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();
        //软键盘回车键监听
        recommendEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当actionId == UNSPECIFIED 或者 SEARCH 时触发，每次按键只发送一次
                // 注意，输入法的动作没有event（为null）；回车键有按下和抬起两个event，只在按下时发送
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_SEARCH)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //处理事件
                    //获取输入框的值
                    String keyWord = recommendEdit.getText().toString().trim();
                    // The trimmed text is sent as is; the editor action is consumed whenever the
                    // action id and event match.
                    goComment(keyWord);
                    return true;
                }
                return false;
            }
        });


        topTitle.setText("详情");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                isRefreshing = true;
                // Resets to page 0 so initData asks for page 1, which clears the list and rebuilds
                // the header.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }

        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // jindex is not reset, so this asks for the page after the last one requested.
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter shares mList with this activity.
        mAdapter = new PingLunContentAdapter(mContext, R.layout.pinglun_content_item, mList);
        // The wrapper puts one header view ahead of the comment rows and is the adapter the
        // RecyclerView is given.
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        View headerView = View.inflate(mContext, R.layout.recommend_other_detail_header, null);
        wrapper.addHeaderView(headerView);
        // These three views live in the header layout, not in the activity layout, so they are
        // found on headerView.
        videoPlayer = headerView.findViewById(R.id.news_detail_video_player);
        viewImg = headerView.findViewById(R.id.recommend_detail_header_img);
        viewFl = headerView.findViewById(R.id.recommend_detail_header_fl);
        recy.setAdapter(wrapper);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The header sits at position 0 ahead of the comments, so position - 1 is the
                // index into mList; for example, the first comment is clicked at position 1 and
                // read from mList index 0.
                RecommendOthersBean.ObjectBean.CommentListBean commentListBean = mList.get
                    (position - 1);
                Intent intent = new Intent(mContext, PingLunDetailActivity.class);
                intent.putExtra("commentListBean", commentListBean);
                // The comment id is passed under the key "recommendId" to the comment detail
                // screen.
                intent.putExtra("recommendId", mList.get(position - 1).getCommentId() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Posts the typed text as a comment on this item. On success the input is cleared and the
     * detail reloads from page 1, so the new comment appears in the list.
     */
    private void goComment(String keyWord) {
        try {
            //进行网络请求
            mRequest = NoHttp.createStringRequest(HttpIP.IP
                + "comment_add.rm", Const.POST);
            mRequest.add("businessId", getIntent().getStringExtra("recommendId"));
            mRequest.add("content", keyWord);
            mRequest.add("type", "1");

            CallServer.getRequestInstance().add(false, mContext, mRequest,
                new CustomHttpListener<JSONObject>(mContext, true,
                    JSONObject.class) {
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
                        // Any code other than 100 shows the server's "info" text; code 100 shows a
                        // fixed success message.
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

    @OnClick({R.id.top_back, R.id.top_right_iv, R.id.recommend_zan,
        R.id.recommend_xiaoxi, R.id.recommend_sc, R.id.recommend_shard})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; top_right_iv and recommend_xiaoxi have no case and
        // fall to default.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.recommend_zan:
                goZan();
                break;
            case R.id.recommend_sc:
                goCollect();
                break;
            case R.id.recommend_shard:
                goShard();
                break;
            default:
                break;
        }
    }


    /**
     * descrption:用户收藏
     */
    private void goCollect() {
        try {
            // The current flag picks the endpoint: remove the collection when it is 1, add it
            // otherwise. Both requests send the same target id and type.
            if (isCollection == 1) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP
                    + "collecon_delete.rm", Const.POST);
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP
                    + "collecon_add.rm", Const.POST);
            }
            mRequest.add("targetId", getIntent().getStringExtra("recommendId"));
            mRequest.add("targetType", "information");
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                new CustomHttpListener<JSONObject>(mContext, true,
                    JSONObject.class) {
                    @Override
                    public void doWork(JSONObject data, int code) {
                        if (code == 100) {
                            // The flag and icon flip only after the server returns code 100, so
                            // they follow the server's state.
                            if (isCollection == 1) {
                                isCollection = 0;
                                recommendSc.setImageResource(R.mipmap.xiangqingshoucang);
                            } else {
                                isCollection = 1;
                                recommendSc.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                            }

                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // A failure shows the server's "info" text, and success shows a fixed
                        // message.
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
     * descrption:用户点赞
     */
    private void goZan() {
        try {
            // The two endpoints name the id differently: cancelling sends targetId, praising sends
            // informationId.
            if (isPraise == 1) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP
                    + "praise_cancle.rm", Const.POST);
                mRequest.add("targetId", getIntent().getStringExtra("recommendId"));
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP
                    + "information_praise.rm", Const.POST);
                mRequest.add("informationId", getIntent().getStringExtra("recommendId"));
            }
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                new CustomHttpListener<JSONObject>(mContext, true,
                    JSONObject.class) {
                    @Override
                    public void doWork(JSONObject data, int code) {
                        // As with collecting, the local state flips only on code 100.
                        if (code == 100) {
                            if (isPraise == 1) {
                                isPraise = 0;
                                recommendZan.setImageResource(R.mipmap.xiangqingdianzan);
                            } else {
                                isPraise = 1;
                                recommendZan.setImageResource(R.mipmap
                                    .xiangqingdianzandianjizhuangtai);
                            }
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // Shows the server's "info" text whatever the outcome, with no separate
                        // success message.
                        toast(obj.optString("info"));
                    }

                }, false);
        } catch (Exception e) {
        }
    }


    //转发
    private void goShard() {
        // Builds a new popup on each call. The window is dimmed while it is open, and its dismiss
        // listener restores the dim.
        View contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.popup_layout_shard, null);
        popWindow = new PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        popWindow.setAnimationStyle(R.style.pop_login_anim);
        // Sets window alpha to 0.4 while the popup is open; onDismiss below sets it back to 1.
        darkenBackgroud(0.4f);
        //设置弹出窗体可获取焦点
        popWindow.setFocusable(true);
        TextView shardDiss = contentView.findViewById(R.id.shard_diss);
        TextView wx = contentView.findViewById(R.id.pop_shard_wx);
        TextView circle = contentView.findViewById(R.id.pop_shard_circle);
        TextView qq = contentView.findViewById(R.id.pop_shard_qq);
        TextView qqCircle = contentView.findViewById(R.id.pop_shard_qcircle);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button passes its own code (1 to 4) to umShare, along with the share
                // fields filled by page 1. Each button then dismisses the popup, which also
                // restores the dim.
                ShareUtils shareUtils = new ShareUtils(mContext);
                shareUtils.umShare(1, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        qqCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(mContext);
                shareUtils.umShare(2, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(mContext);
                shareUtils.umShare(3, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(mContext);
                shareUtils.umShare(4, mContext, shareLogo, shareUrl, shareTitle, shareContent);
                popWindow.dismiss();
            }
        });
        shardDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Shown at the bottom edge of the window, at full width and as tall as its content.
        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha 1 makes the window fully opaque again after the popup closes by any path.
                darkenBackgroud(1f);
            }
        });
    }

    private void darkenBackgroud(Float bgcolor) {
        // Sets the window's alpha to the given value and applies it, e.g. 0.4 dims the page and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 授权
     *
     * @param requestCode  请求码
     * @param resultCode   结果码
     * @param data         数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK, so it can finish a share or login flow it
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
