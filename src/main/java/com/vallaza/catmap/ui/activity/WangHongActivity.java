/*
 * Shows a paged list of information items of type 3 fetched from the server, with pull-to-refresh,
 * load-more and an empty-state text. initView sets up the title, the back button, both pull
 * handlers and a list adapter built over mList. initData posts one page request, and its callback
 * fills mList and then redraws. The page counter jindex is shared by both handlers: refresh resets
 * it so the next request is page 1, while load more keeps counting up. Tapping an item opens the
 * login screen unless the stored login flag is 1, and otherwise opens the item's detail screen.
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
import com.vallaza.catmap.ui.adapter.WHContentAdapter;
import com.vallaza.catmap.ui.bean.RecommendInfoMationBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WangHongActivity  extends BaseSwipeBackActivity{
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
    private WHContentAdapter mAdapter;
    private boolean isRefreshing=false;
    private boolean isLoadingMore=false;
    /**
     * Holds the last page number requested. initData increments it before building the request, so
     * starting from 0 the first call asks for page 1.
     */
    private int jindex=0;
    /**
     * The adapter holds this same list object, so the callback changes it in place and only needs
     * a notify to redraw. It is not reassigned anywhere here.
     */
    private List<RecommendInfoMationBean.ObjectBean.InformationListBean> mList=new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_wanghong;
    }

    @Override
    protected void initData() {
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "information_list.rm", Const.POST);
            mRequest.add("informationType","3");
            mRequest.add("page",jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendInfoMationBean>(mContext, true, RecommendInfoMationBean.class) {
                // Copies the page at request time, since jindex may have moved on by the time the
                // response arrives, for example when a refresh fires while page 3 is still
                // loading.
                private final int page = jindex;

                @Override
                public void doWork(RecommendInfoMationBean data, int code) {
                    switch (code) {
                        // Only code 100 changes the list; any other code leaves it as it was.
                        case 100:
                            // A page-1 response replaces the list, while later pages are appended
                            // to it.
                            if (page==1){
                                mList.clear();
                            }
                            if (data.getObject().getInformationList()!=null) {
                                mList.addAll(data.getObject().getInformationList());
                            }
                            break;
                        default:
                            break;
                    }
                }
                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // The choice between the empty text and the list depends on mList alone, not
                    // on whether this particular request succeeded.
                    if (mList.isEmpty()){
                        heardListNone.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                    }else {
                        heardListNone.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                    }
                    // mAdapter is assigned in initView, so this callback depends on initView
                    // having run before any response arrives.
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        }catch (Exception e){

        }
    }

    @Override
    protected void initView() {
        topTitle.setText("网红餐厅");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing=true;
                // Resetting to 0 makes initData ask for page 1, whose response clears mList before
                // adding items. The refresh indicator closes as soon as the request is queued, not
                // when the response comes back.
                jindex=0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore=true;
                // jindex is not reset here, so after pages 1 and 2 this requests page 3, and the
                // response is appended.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        mAdapter = new WHContentAdapter(mContext,R.layout.item_wh_content,mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any stored isLogin value other than 1, including the default 0 when none is
                // stored, sends the user to log in instead of opening the item.
                if (PreferencesUtils.getInt(mContext,"isLogin",0)!=1){
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(mContext,RecOtherDetailActivity.class);
                    // No header is added to this list, so the click position is used unchanged as
                    // the mList index.
                    intent.putExtra("recommendId",mList.get(position).getInformationId());
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
