/*
 * Shows a paged list of information items of type "4" in a RecyclerView, under a header whose
 * image carousel is filled by a separate slider request. initView builds the adapter over mList,
 * wraps it in a HeaderAndFooterWrapper with that header, and stores the carousel. initBase fills
 * the carousel and the list reply notifies the wrapper, so both depend on those fields being set.
 * Each initData call sends both requests and advances jindex by one. Pull-to-refresh resets jindex
 * to 0 so the next page asked for is page 1, while load-more asks for the page after the last one.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.DBContentAdapter;
import com.vallaza.catmap.ui.bean.RecommendInfoMationBean;
import com.vallaza.catmap.ui.bean.RecommendSliderBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.ImageCycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 地标打卡
 */
public class DiBiaoActivity extends BaseSwipeBackActivity {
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
    private DBContentAdapter mAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private ImageCycleView imageCycleView;
    /**
     * Last page number requested. initData increments it before sending, so 0 means nothing has
     * been asked yet and the next request is for page 1.
     */
    private int jindex = 0;
    /**
     * Backing list shared with mAdapter and filled in place by replies, so the screen changes only
     * after the wrapper is notified.
     */
    private List<RecommendInfoMationBean.ObjectBean.InformationListBean> mList = new ArrayList<>();
    /**
     * The adapter actually set on recy. It puts the carousel header at position 0, which moves
     * every list row down by one.
     */
    private HeaderAndFooterWrapper wrapper;

    @Override
    protected int initLayout() {
        return R.layout.activity_wanghong;
    }

    /**
     * Asks for the slides of slider type "App_landmark". On reply code 100 with a non-null slide
     * list, it sets the carousel to cycle on its own every 3000 ms, loads each slide image and
     * wires page clicks.
     */
    private void initBase() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "slider_list.rm", Const.POST);
            mRequest.add("sliderType", "App_landmark");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendSliderBean>(mContext, true, RecommendSliderBean.class) {
                @Override
                public void onFinally(JSONObject jsonObject, int responseCodeOrLocalCode, boolean resultOK) {
                    super.onFinally(jsonObject, responseCodeOrLocalCode, resultOK);
                }

                @Override
                public void doWork(final RecommendSliderBean data, int responseCodeOrLocalCode) {
                    if (responseCodeOrLocalCode == 100 && data.getObject().getSliderList() != null) {
                        //设置播放时间间隔
                        imageCycleView.setAutoCycle(true);
                        imageCycleView.setCycleDelayed(3000L);
                        final List<RecommendSliderBean.ObjectBean.SliderListBean> sliderList = data.getObject().getSliderList();
                        // The carousel asks for images by position. Each image is loaded from
                        // IP_BASE plus that slide's image path, and the app logo is shown if
                        // loading fails.
                        imageCycleView.loadData(sliderList.size(), new ImageCycleView.LoadImageCallBack() {
                            @Override
                            public void loadAndDisplay(final ImageView imageView, int position) {
                                Glide.with(mContext).load(HttpIP.IP_BASE + sliderList.get(position).getSliderImg()).error(R.mipmap.app_logo)
                                        .into(imageView);
                            }
                        });
                        imageCycleView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                            @Override
                            public void onClick(View imageView, int position) {
                                String jumpType = sliderList.get(position).getJumpType();
                                // A jumpType ending in "1" (so both "1" and "11") opens the
                                // slide's href through ACTION_VIEW, but only when href is non-null
                                // and non-empty. Exactly "3" opens SliderWebViewActivity with the
                                // slide id. Any other value does nothing on click.
                                if (jumpType.endsWith("1")) {
                                    if (sliderList.get(position).getHref() != null && !sliderList.get(position).getHref().equals("")) {
                                        Uri uri = Uri.parse(sliderList.get(position).getHref());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                } else if (jumpType.equals("3")) {
                                    Intent intent_jump = new Intent(mContext, SliderWebViewActivity.class);
                                    intent_jump.putExtra("sliderId", sliderList.get(position).getSliderId());
                                    startActivity(intent_jump);
                                }
                            }
                        });
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads the carousel and then asks for the next page of items. Refresh and load-more both
     * call this method, so each of them also requests the slides again.
     */
    @Override
    protected void initData() {
        initBase();
        // Advance before building the request. After a refresh sets jindex to 0 this sends page 1;
        // with jindex at 1, a load-more sends page 2.
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "information_list.rm", Const.POST);
            mRequest.add("informationType", "4");
            mRequest.add("page", jindex);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendInfoMationBean>(mContext, true, RecommendInfoMationBean.class) {
                @Override
                public void onFinally(JSONObject jsonObject, int responseCodeOrLocalCode, boolean resultOK) {
                    super.onFinally(jsonObject, responseCodeOrLocalCode, resultOK);
                    // Notifies the wrapper rather than mAdapter so the positions shifted by the
                    // header stay in step. It runs on every outcome, so the list is redrawn even
                    // when nothing was added.
                    wrapper.notifyDataSetChanged();
                }

                @Override
                public void doWork(RecommendInfoMationBean data, int responseCodeOrLocalCode) {
                    if (responseCodeOrLocalCode == 100) {
                        // Page 1 replaces the list and later pages append to it. The test reads
                        // jindex when the reply arrives, so if another initData has changed jindex
                        // in the meantime, that newer value decides.
                        if (jindex == 1) {
                            mList.clear();
                        }
                        if (data.getObject().getInformationList() != null) {
                            mList.addAll(data.getObject().getInformationList());
                        }
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("地标打卡");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Reset so that the initData call below increments jindex to 1 and its reply
                // clears the old items.
                jindex = 0;
                initData();
                // The refresh indicator is stopped as soon as the request is queued, not when the
                // reply comes back.
                smartRefreshLayout.finishRefresh();
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                initData();
                // As with refresh, the load-more indicator stops once the request is queued.
                smartRefreshLayout.finishLoadmore();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        mAdapter = new DBContentAdapter(mContext, R.layout.item_db_content, mList);

        // Wrapping is what lets the header scroll with the list. The wrapper, not mAdapter, is the
        // adapter recy shows.
        wrapper = new HeaderAndFooterWrapper<>(mAdapter);

        View hearView = View.inflate(mContext, R.layout.dibiao_list_header, null);
        wrapper.addHeaderView(hearView);
        // The carousel sits inside the header view. initBase's reply uses this field, so the reply
        // needs this assignment to have happened already.
        imageCycleView = hearView.findViewById(R.id.imageCycleView);


        recy.setAdapter(wrapper);
        //监听局部item点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Users whose stored isLogin is not 1 (the value is read as 0 when unset) go to
                // LoginActivity instead of the detail screen.
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RecOtherDetailActivity.class);
                    // The position counts the header row, so wrapper position i maps to mList
                    // entry i - 1. Tapping the first list row gives i = 1 and reads mList.get(0).
                    intent.putExtra("recommendId", mList.get(i - 1).getInformationId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
