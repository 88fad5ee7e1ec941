/*
 * Shows one comment and its replies. The header is built from the comment passed in the intent,
 * and below it is a paged list of replies fetched by the id in the "recommendId" extra. initData
 * loads the page after jindex into mList, which the recycler's adapter reads under the header.
 * Pull-to-refresh and a successful reply post reset jindex to 0 so the list restarts at page 1;
 * load-more keeps counting up. The header's like area toggles the like through goZan, and the
 * editor's send action posts the typed text as a reply through goComment. initData notifies
 * wrapper, which initView creates, so initView must run first.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.nohttp.ToastUtil;
import com.vallaza.catmap.ui.adapter.PingLunContent2Adapter;
import com.vallaza.catmap.ui.adapter.PingLunContentAdapter;
import com.vallaza.catmap.ui.bean.CommendStatusBean;
import com.vallaza.catmap.ui.bean.RecommendStoreDetailBean;
import com.vallaza.catmap.ui.bean.ReplyDetailBean;
import com.vallaza.catmap.ui.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PingLunStoreDetailActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.recommend_edit)
    EditText recommendEdit;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PingLunContentAdapter mAdapter;
    private boolean isRefreshing = false;//是否在刷新
    private boolean isLoadingMore = false;//是否在加载更多
    /**
     * Number of the last reply page requested. It starts at 0 so the first initData call asks for
     * page 1. Callers set it back to 0 to reload from the start. A failed page steps it back.
     */
    private int jindex = 0;
    /**
     * Replies shown below the header. The adapter built in initView reads this same list, so
     * changes appear once wrapper is notified.
     */
    List<ReplyDetailBean.ObjectBean.CommentListBean> mList = new ArrayList<>();
    /**
     * Wraps the reply adapter and puts the comment header before the replies. List changes are
     * announced through it.
     */
    private HeaderAndFooterWrapper wrapper;
    /**
     * Like count, tappable area and icon inside the header. initView looks them up once, and goZan
     * updates them.
     */
    private TextView zanCout;
    private LinearLayout zanLL;
    private ImageView zanIv;


    /**
     * Requests one page of replies for the comment id in the intent. On code 100, page 1 replaces
     * mList and later pages append to it.
     */
    @Override
    protected void initData() {
        // The increment comes before the request is built. After a reset to 0 this asks for page
        // 1; on load-more it asks for the next page. The response is matched with the page it
        // asked for.
        jindex++;
        final int page = jindex;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_detail.rm", Const.POST);
            mRequest.add("CommentId", getIntent().getStringExtra("recommendId"));
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<ReplyDetailBean>(mContext, true, ReplyDetailBean.class) {
                @Override
                public void doWork(ReplyDetailBean data, int code) {
                    if (code == 100) {
                        // Keyed on the captured page rather than on jindex. For example, a refresh
                        // sets jindex to 0 and this call asks for page 1, so only its response
                        // clears the old replies; a response for page 3 appends instead.
                        if (page == 1) {           //第一次表示刷新,则清空mList;
                            mList.clear();
                        }
                        mList.addAll(data.getObject().getCommentList());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page whose request failed is asked for again by the next load-more.
                    if (!isSucceed && jindex == page) {
                        // For example, if page 3 fails while jindex is still 3, jindex drops to 2
                        // and the next load-more asks for 3 again. If a refresh has already reset
                        // jindex, it is left alone.
                        jindex--;
                    }
                    // Redraws after every response, failures included, so the list always shows
                    // mList whatever the outcome.
                    wrapper.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
        // Refreshes the list from mList as it stands now. The response's rows are shown by the
        // notify in onFinally.
        wrapper.notifyDataSetChanged();
    }

    /**
     * Sets up the reply box, the refresh handlers, the list, and the header from the
     * "commentListBean" extra. That extra must be present, because its fields are read directly.
     */
    @Override
    protected void initView() {

        // ADJUST_PAN moves the window so the focused reply box stays above the keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        recommendEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unspecified actions (such as Enter) and the search action both send, once: the
                // keyboard's action comes without a KeyEvent, and Enter sends on key-down only. A
                // send consumes the action; otherwise returning false leaves the key to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Surrounding spaces are removed before the text is posted as the reply
                        // content.
                        String keyWord = recommendEdit.getText().toString().trim();
                        goComment(keyWord);
                        return true;
                    }
                }
                return false;
            }
        });
        topTitle.setText("评论详情");
        //传递过来的值
        final RecommendStoreDetailBean.ObjectBean.CommentListBean commentListBean = (RecommendStoreDetailBean.ObjectBean.CommentListBean) getIntent().getSerializableExtra("commentListBean");


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;       //将要刷新前重新赋值0
                initData();
                // The refresh indicator closes as soon as initData returns, not when the reply
                // page arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // Load-more leaves jindex as it is, so the increment in initData asks for the next
                // page, for example 2 after the first.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter is given mList itself, so it draws straight from the list that initData
        // fills.
        PingLunContent2Adapter mAdapter = new PingLunContent2Adapter(mContext, R.layout.pinglun_content_item, mList);
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        // A single header view, inflated here and filled once from the passed comment below.
        final View headerView = View.inflate(mContext, R.layout.pinglun_detail_header, null);
        wrapper.addHeaderView(headerView);
        recy.setAdapter(wrapper);


        //在headerView里设置传递过来的数据
        CircleImageView viewImg = headerView.findViewById(R.id.pingjia_img);
        TextView viewName = headerView.findViewById(R.id.pingjia_nickname);
        TextView viewContent = headerView.findViewById(R.id.pingjia_content);
        TextView viewDate = headerView.findViewById(R.id.pingjia_date);
        // The avatar path is relative and is joined to IP_BASE. The app logo shows if loading
        // fails.
        Glide.with(mContext).load(HttpIP.IP_BASE + commentListBean.getUserHead()).centerCrop().error(R.mipmap.app_logo).into(viewImg);
        viewName.setText(commentListBean.getNickName());
        viewContent.setText(commentListBean.getContent());
        viewDate.setText(commentListBean.getCreateDate());

        zanCout = headerView.findViewById(R.id.pingjia_zan_count);
        zanLL = headerView.findViewById(R.id.pingjia_zan_ll);
        zanIv = headerView.findViewById(R.id.pingjia_zan_iv);
        // Joining with an empty string turns the count into text. A bare number passed to setText
        // would be read as a string resource id.
        zanCout.setText("" + commentListBean.getPraise());

        // isPraise 1 selects ico_zan and any other value selects ico_zan_h. goZan keeps the icon
        // and this flag in step.
        if (commentListBean.getIsPraise() == 1) {
            zanIv.setImageResource(R.mipmap.ico_zan);
        } else {
            zanIv.setImageResource(R.mipmap.ico_zan_h);

        }
        zanLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same bean each time, so a later tap sees the isPraise value left by
                // the previous toggle.
                goZan(zanIv, zanCout, commentListBean);
            }
        });

    }

    /**
     * Toggles the like on the given comment. With isPraise 1 it calls the cancel endpoint with
     * targetId; otherwise it calls the praise endpoint with commentId. The bean, icon and count
     * change only when the server answers with code 100.
     */
    private void goZan(final ImageView zanIv, final TextView zanCout, final RecommendStoreDetailBean.ObjectBean.CommentListBean commentBean) {
        try {
            if (commentBean.getIsPraise() == 1) {
                //取消点赞
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "praise_cancle.rm", Const.POST);
                mRequest.add("targetId", commentBean.getCommentId());
            } else {
                //点赞
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_praise.rm", Const.POST);
                mRequest.add("commentId", commentBean.getCommentId());
            }

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<CommendStatusBean>(mContext, true, CommendStatusBean.class) {
                @Override
                public void doWork(CommendStatusBean data, int code) {
                    if (code == 100) {
                        // For example, isPraise 1 with praise 5 becomes isPraise 0, shows
                        // ico_zan_h and a count of 4. The other branch adds one and shows ico_zan.
                        if (commentBean.getIsPraise() == 1) {
                            commentBean.setIsPraise(0);
                            zanIv.setImageResource(R.mipmap.ico_zan_h);
                            commentBean.setPraise(commentBean.getPraise() - 1);
                            zanCout.setText("" + commentBean.getPraise());
                        } else {
                            commentBean.setIsPraise(1);
                            zanIv.setImageResource(R.mipmap.ico_zan);
                            commentBean.setPraise(commentBean.getPraise() + 1);
                            zanCout.setText("" + commentBean.getPraise());

                        }


                    }
                    // The server's info message is shown for every response that reaches doWork,
                    // whether the code is 100 or not.
                    ToastUtil.showToast(mContext, data.getInfo());
                }


                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception e) {

        }

    }

    /**
     * Posts keyWord as a reply to the comment id in "recommendId", the same id that initData lists
     * replies for.
     */
    private void goComment(String keyWord) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_reply_add.rm", Const.POST);
            mRequest.add("replyCommentId", getIntent().getStringExtra("recommendId"));
            mRequest.add("content", keyWord);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        jindex = 0;//当编辑完评论
                        // Reloading from page 1 rebuilds mList from the first page after a
                        // successful post.
                        initData();//重新请求接口
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // The toast uses the response's info field unless the code is 100, in which
                    // case a fixed success text is shown.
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
        return R.layout.activity_pinglun_detail;
    }


    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick(R.id.top_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
