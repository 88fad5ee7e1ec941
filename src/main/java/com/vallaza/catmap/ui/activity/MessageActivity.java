/*
 * Shows a paged list of messages with pull-to-refresh and load-more. Both gestures go through
 * initData, which increments jindex and posts it as the page number. Its callback captures that
 * page, replaces the list on page 1 and appends on later pages. Afterwards it shows either the
 * empty-state text or the list and notifies the adapter. Refresh resets jindex to 0 so the next
 * request is page 1, and a failed response rolls jindex back only if no newer request has moved
 * it. Tapping a row opens MessageDetailActivity with that message's content.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.MessageAdapter;
import com.vallaza.catmap.ui.bean.MessageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageActivity extends BaseSwipeBackActivity {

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
    private MessageAdapter mAdapter;
    /**
     * Last page number requested and not failed. initData increments it before sending, so 0 means
     * nothing has been requested yet.
     */
    private int jindex = 0;

    /**
     * The same list object is handed to MessageAdapter, and the row click indexes it directly by
     * position. It changes only in doWork, and every response is followed by notifyDataSetChanged
     * in onFinally.
     */
    private List<MessageListBean.ObjectBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        topTitle.setText("消息");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                // Resetting to 0 makes initData's increment produce page 1, which is the case
                // where doWork clears the list instead of appending to it.
                jindex = 0;
                initData();
                // The refresh indicator is closed as soon as initData returns, not when the
                // response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves jindex as it is, so it asks for the page after the last one.
                // For example, with pages 1 and 2 loaded, jindex is 2 and the request is for page
                // 3.
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recy.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageAdapter(mContext, R.layout.message_list_item, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnDelListener(new MessageAdapter.onSwipeListener() {

            @Override
            public void onDel(int pos) {
            }

            @Override
            public void onCollect(int pos) {

            }

            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // pos is used as an index into mList with no offset, because this list has no
                // header wrapper.
                intent.putExtra("messageContent", mList.get(pos).getContent());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // The increment comes before the request is built, so jindex always equals the page most
        // recently sent.
        jindex = jindex + 1;

        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "message_list.rm", Const.POST);
            mRequest.add("page", jindex);

            CallServer.getRequestInstance().add(false,mContext, mRequest, new CustomHttpListener<MessageListBean>(mContext, true, MessageListBean.class) {
                // The page is copied when the listener is created, so the callback knows which
                // page it answers even if jindex has moved by the time the response arrives.
                private final int page = jindex;

                @Override
                public void doWork(MessageListBean data, int code) {
                    // Only a response code of 100 changes the list; any other code leaves it
                    // untouched.
                    if (100 == code) {
                        // Page 1 replaces the list, so a refresh does not duplicate rows that are
                        // already shown.
                        if (1 == page) {
                            mList.clear();
                        }
                        mList.addAll(data.getObject());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // A page that failed is asked for again by the next load-more.
                    if (!isSucceed && jindex == page) {
                        // Example: page 3 fails while jindex is still 3, so jindex drops to 2 and
                        // the next load-more asks for 3 again. If a refresh has set jindex to 1 in
                        // the meantime, it is left alone.
                        jindex--;
                    }

                    // This runs on success and on failure alike, so the empty-state text reflects
                    // whatever mList holds after this response.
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
     * The ViewBinder also attaches this method to top_back, and the switch on the view id lets it
     * tell clicks apart by view.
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
