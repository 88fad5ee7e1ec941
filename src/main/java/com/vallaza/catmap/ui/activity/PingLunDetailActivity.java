/*
 * Shows one comment and its replies. The comment arrives as the serializable extra commentListBean
 * and fills a header view, while the replies are paged from comment_detail.rm for the id in the
 * recommendId extra. initView builds the header, the list and the refresh, load-more and editor
 * listeners. initData fetches the next reply page into mList, goZan toggles the header comment's
 * like, and goComment posts the edit box's text as a reply and, on success, reloads page 1. The
 * list is shown through a HeaderAndFooterWrapper, so redraws are requested on wrapper, not on the
 * inner adapter.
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
import com.vallaza.catmap.ui.bean.RecommendOthersBean;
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

public class PingLunDetailActivity extends BaseSwipeBackActivity {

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

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * The page last requested. It is 0 before the first request and after a reset, and goes back
     * one when that page's request fails.
     */
    private int jindex = 0;

    private PingLunContentAdapter mAdapter;
    /**
     * Wraps the reply adapter and puts the comment header at position 0, before the rows of mList.
     */
    private HeaderAndFooterWrapper wrapper;
    /**
     * Header view for the like count. Like zanLL and zanIv, it is looked up in initView and passed
     * to goZan, which updates it in place.
     */
    private TextView zanCout;
    /**
     * Backing list of reply rows, changed in place by initData and read by the inner adapter.
     */
    List<ReplyDetailBean.ObjectBean.CommentListBean> mList = new ArrayList<>();
    private LinearLayout zanLL;
    private ImageView zanIv;

    @Override
    protected void initData() {
        // Incremented before use. Refresh and a successful reply both set jindex to 0 first, so
        // page 1 is fetched again. The response is matched with the page it asked for.
        jindex = jindex + 1;
        final int page = jindex;

        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_detail.rm", Const.POST);
            // The comment's id comes from the recommendId extra, not from the commentListBean
            // extra.
            mRequest.add("CommentId",  getIntent().getStringExtra("recommendId"));
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<ReplyDetailBean>(mContext, true, ReplyDetailBean.class) {
                @Override
                public void doWork(ReplyDetailBean data, int code) {
                    if (code == 100) {
                        if (page==1) {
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
                        jindex--;
                    }
                    // Runs after success or failure, so the list is redrawn either way.
                    wrapper.notifyDataSetChanged();

                }

            }, false);
        } catch (Exception e) {
        }

        // This redraw happens as soon as the request is queued, separately from the one in
        // onFinally.
        wrapper.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        // Pans the window when the keyboard opens so the focused reply box stays visible, instead
        // of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        recommendEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends once for an unspecified or search action: the keyboard's action (no
                // KeyEvent) or Enter's key-down (its key-up sends nothing). The trimmed text is
                // sent even when empty. A send consumes the action; otherwise returning false
                // leaves the default editor handling in place.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyWord = recommendEdit.getText().toString().trim();
                    goComment(keyWord);
                    return true;
                }
                return false;
            }
        });

        topTitle.setText("评论详情");
        // The header data comes only from this extra. The screen does not fetch the comment
        // itself, and goZan edits this same object.
        final RecommendOthersBean.ObjectBean.CommentListBean commentListBean = (RecommendOthersBean.ObjectBean.CommentListBean) getIntent().getSerializableExtra("commentListBean");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                // Setting jindex to 0 makes initData request page 1, which clears mList before the
                // fresh rows are added.
                jindex = 0;
                initData();
                // finishRefresh runs as soon as initData returns, not from the response callback;
                // the same holds for finishLoadmore below.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                // Load-more keeps jindex as it is; initData adds one to ask for the next page.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        //Adapter
        PingLunContent2Adapter mAdapter = new PingLunContent2Adapter(mContext, R.layout.pinglun_content_item, mList);

        wrapper = new HeaderAndFooterWrapper(mAdapter);
        View headerView = View.inflate(mContext, R.layout.pinglun_detail_header, null);
        // The header is added before setAdapter, so it is in place for the first layout; its child
        // views are looked up below.
        wrapper.addHeaderView(headerView);

        recy.setAdapter(wrapper);

        CircleImageView viewImg = headerView.findViewById(R.id.pingjia_img);
        TextView viewName = headerView.findViewById(R.id.pingjia_nickname);
        TextView viewContent = headerView.findViewById(R.id.pingjia_content);
        TextView viewDate = headerView.findViewById(R.id.pingjia_date);
        zanCout = headerView.findViewById(R.id.pingjia_zan_count);
        zanLL = headerView.findViewById(R.id.pingjia_zan_ll);
        zanIv = headerView.findViewById(R.id.pingjia_zan_iv);


        // The avatar URL is HttpIP.IP_BASE plus getUserHead(). The image is centre-cropped, and
        // app_logo is shown if loading fails.
        Glide.with(mContext).load(HttpIP.IP_BASE+commentListBean.getUserHead()).centerCrop().error(R.mipmap.app_logo).into(viewImg);
        viewName.setText(commentListBean.getNickName());
        viewContent.setText(commentListBean.getContent());
        viewDate.setText(commentListBean.getCreateDate());
        // Prefixing an empty string turns the count into its decimal text; passing the int alone
        // would be read as a string resource id.
        zanCout.setText(""+commentListBean.getPraise());

        // An isPraise of 1 means the comment is already liked. ico_zan marks liked and ico_zan_h
        // not liked, the same pairing goZan uses.
        if (commentListBean.getIsPraise()==1) {
            zanIv.setImageResource(R.mipmap.ico_zan);
        } else {
            zanIv.setImageResource(R.mipmap.ico_zan_h);
        }

        zanLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends one request, chosen by the bean's isPraise at that moment.
                goZan(zanIv , zanCout, commentListBean);
            }
        });
    }

    /**
     * Chooses the endpoint from isPraise: 1 sends praise_cancle.rm with targetId, otherwise
     * comment_praise.rm with commentId, and both carry the comment's id. The header changes only
     * once the response reports code 100.
     */
    private void goZan(ImageView zanIv, TextView zanCout, final RecommendOthersBean.ObjectBean.CommentListBean commentBean) {

        try {
            if (commentBean.getIsPraise()==1) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "praise_cancle.rm", Const.POST);
                mRequest.add("targetId",  commentBean.getCommentId());
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_praise.rm", Const.POST);
                mRequest.add("commentId",  commentBean.getCommentId());
            }

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<CommendStatusBean>(mContext, true, CommendStatusBean.class) {
                @Override
                public void doWork(CommendStatusBean data, int code) {

                    // The bean is the only record of the like state. Flipping it on code 100
                    // makes the next tap send the opposite request. Example: liked with a count of
                    // 5 becomes unliked with 4.
                    if (code == 100) {
                    if (commentBean.getIsPraise()==1) {
                        commentBean.setIsPraise(0);
                        zanIv.setImageResource(R.mipmap.ico_zan_h);
                        commentBean.setPraise(commentBean.getPraise()-1);
                        zanCout.setText(""+commentBean.getPraise());
                    } else {
                        commentBean.setIsPraise(1);
                        zanIv.setImageResource(R.mipmap.ico_zan);
                        commentBean.setPraise(commentBean.getPraise()+1);
                        zanCout.setText(""+commentBean.getPraise());
                    }
                    }

                    // The server's info message is shown for every response this callback gets,
                    // whether or not the code is 100.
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
     * Posts keyWord as a reply to the comment named by the recommendId extra. On code 100 the
     * reply list reloads from page 1, so the new reply can appear.
     */
    private void goComment(String keyWord) {
        try {

            mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_reply_add.rm", Const.POST);
            mRequest.add("replyCommentId",  getIntent().getStringExtra("recommendId"));
            mRequest.add("content", keyWord);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        // This is the same reset as a pull-to-refresh, so the list restarts at
                        // page 1.
                        jindex = 0;
                        initData();
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Any code other than 100 shows the server's info field; 100 shows the fixed
                    // success message.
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
     * Bound by the generated binder through a debouncing listener. top_back is the only id
     * handled, and it closes the screen.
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
