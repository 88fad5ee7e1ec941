/*
 * Drives the recommendation screen: a banner slider, two mirrored tab bars and one RecyclerView
 * whose rows come from the selected tab. adapterType picks the tab's source: 0 pages through
 * recommend_list.rm into mList1, while 1 and 2 page through information_list.rm into mList2 or
 * mList3. jindex is the shared page cursor: refresh and tab selection reset it to 0, load-more
 * leaves it, and initData advances it, clears the active list on page 1 and sends the request.
 * Each response appends in doWork, then onFinally rebuilds the layout manager and adapter over the
 * active list. Every initData call also re-fetches the banner through initBase.
 */
package com.vallaza.catmap.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.activity.LoginActivity;
import com.vallaza.catmap.ui.activity.RecOtherDetailActivity;
import com.vallaza.catmap.ui.activity.RecStoreDetailActivity;
import com.vallaza.catmap.ui.activity.SliderWebViewActivity;
import com.vallaza.catmap.ui.adapter.RecContentLiYiAdapter;
import com.vallaza.catmap.ui.adapter.RecContentStoreAdapter;
import com.vallaza.catmap.ui.adapter.RecContentWenHuaAdapter;
import com.vallaza.catmap.ui.bean.ATabTitleBean;
import com.vallaza.catmap.ui.bean.RecommendInfoMationBean;
import com.vallaza.catmap.ui.bean.RecommendSliderBean;
import com.vallaza.catmap.ui.bean.RecommendStoreBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.ImageCycleView;
import com.vallaza.catmap.ui.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {
    /**
     * The fields below are filled and cleared by RecommendFragment$$ViewBinder, so they stay
     * package-visible and hold views only between bind and unbind.
     */
    @BindView(R.id.recommend_search)
    TextView recommendSearch;
    @BindView(R.id.imageCycleView)
    com.vallaza.catmap.ui.widget.ImageCycleView imageCycleView;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.recommend_head)
    LinearLayout recommendHead;
    @BindView(R.id.tabLayout_y)
    XTabLayout tabLayoutY;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Height of recommendHead, recorded once after the first layout pass.
     */
    private int imageHeight;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Last requested page. initData increments it before sending, so 0 means the next call
     * requests page 1 and clears the active list. A failed page steps it back.
     */
    private int jindex = 0;
    /**
     * Rows for tab 0; mList2 and mList3 hold tabs 1 and 2. Each list survives tab switches and is
     * cleared only when its own tab loads page 1.
     */
    private List<RecommendStoreBean.ObjectBean.RecommendListBean> mList1 = new ArrayList<>();
    private List<RecommendInfoMationBean.ObjectBean.InformationListBean> mList2 = new ArrayList<>();
    private List<RecommendInfoMationBean.ObjectBean.InformationListBean> mList3 = new ArrayList<>();
    private List<ATabTitleBean.ObjectBean.DicsBean> tList = new ArrayList<>();
    /**
     * Linear manager shared by tabs 0 and 2; tab 1 builds its own staggered grid instead.
     */
    private LinearLayoutManager layoutManager;
    private RecContentStoreAdapter mAdapter;
    private RecContentWenHuaAdapter mAdapter1;
    private RecContentLiYiAdapter mAdapter2;
    /**
     * 0, 1 or 2, the position of the selected tab; chooses endpoint, list, adapter and layout, and
     * is sent as informationType for 1 and 2.
     */
    private int adapterType = 0;

    @Override
    protected View initLayout() {
        // Inflated without a parent; the layout must contain every id the binder requires, or
        // binding throws.
        return View.inflate(mContext, R.layout.fragment_recommend, null);
    }

    @Override
    protected void initView() {
        // The header height and the tab-bar check need real sizes, which exist only after layout,
        // so this work waits for the first global layout.
        ViewTreeObserver vto = recommendHead.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // View.setOnScrollChangeListener exists from API 23; the annotation silences the lint
            // check for that call.
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removed first so the setup below runs once, not on every later layout pass.
                recommendHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = recommendHead.getHeight();
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View scrollView, int x, int y, int oldx, int oldy) {
                        // Example: with tabLayout's top at screen y 400, it is below the 150-pixel
                        // line and tabLayoutY stays hidden; at y 120 tabLayoutY is shown, so one
                        // tab bar stays reachable while scrolling.
                        int[] location = new int[2];
                        tabLayout.getLocationOnScreen(location);
                        if (location[1] > 150) {
                            tabLayoutY.setVisibility(View.GONE);
                        } else {
                            tabLayoutY.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        // Refresh restarts at page 1; the indicator is closed right after the request is queued,
        // not when the response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Load-more keeps jindex, so initData requests the next page, for example going from 2 to
        // 3, and appends to the active list.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        recy.setFocusable(false);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        // Starts on tab 0's adapter over mList1, which is empty until a response fills it.
        mAdapter = new RecContentStoreAdapter(mContext, R.layout.item_store_content, mList1);
        recy.setAdapter(mAdapter);
        mAdapter.setOnSwipeListener(new RecContentStoreAdapter.onSwipeListener() {
            @Override
            public void onContentClick(int position) {
                // Opening a detail needs a stored isLogin of 1; any other value, including the
                // default 0 passed here, leads to the login screen instead.
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RecStoreDetailActivity.class);
                    intent.putExtra("recommendId", mList1.get(position).getRecommendId());
                    startActivity(intent);
                }

            }
        });
        // Three fixed tabs in list order; positions 0 to 2 later map one-to-one to adapterType,
        // and only dicName reaches the tab bars as the title.
        final ATabTitleBean.ObjectBean.DicsBean storeTab = new ATabTitleBean.ObjectBean.DicsBean();
        storeTab.setDicValue("1");
        storeTab.setDicName("推荐餐厅");
        final ATabTitleBean.ObjectBean.DicsBean cultureTab = new ATabTitleBean.ObjectBean.DicsBean();
        cultureTab.setDicValue("2");
        cultureTab.setDicName("饮食文化");
        final ATabTitleBean.ObjectBean.DicsBean etiquetteTab = new ATabTitleBean.ObjectBean.DicsBean();
        etiquetteTab.setDicValue("3");
        etiquetteTab.setDicName("餐厅礼仪");
        tList.add(storeTab);
        tList.add(cultureTab);
        tList.add(etiquetteTab);
        // Both bars are cleared and filled with the same titles at the same indices, so a position
        // means the same tab in either bar.
        tabLayout.removeAllTabs();
        tabLayoutY.removeAllTabs();
        tabLayout.setxTabDisplayNum(3);
        tabLayoutY.setxTabDisplayNum(3);
        // Scrollable when there are more than three tabs, otherwise fixed. With the fixed list this
        // is always fixed.
        tabLayout.setTabMode(tList.size() > 3 ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);
        tabLayoutY.setTabMode(tList.size() > 3 ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < tList.size(); i++) {
            titleList.add(tList.get(i).getDicName());
            tabLayout.addTab(tabLayout.newTab().setText(tList.get(i).getDicName()), i);
            tabLayoutY.addTab(tabLayoutY.newTab().setText(tList.get(i).getDicName()), i);
        }
        // Mirrors a selection into tabLayoutY; loading happens only in tabLayoutY's listener,
        // which this selection triggers.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                tabLayoutY.getTabAt(tab.getPosition()).select();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        tabLayoutY.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Keeps the other bar in step; the positions match because both bars were filled
                // from tList in the same order.
                tabLayout.getTabAt(tab.getPosition()).select();
                // Example: position 1 gives adapterType 1; any position past 1 gives 2.
                if (tab.getPosition() == 0) {
                    adapterType = 0;
                } else if (tab.getPosition() == 1) {
                    adapterType = 1;
                } else {
                    adapterType = 2;
                }
                // A tab switch restarts that tab at page 1, clearing its old rows.
                jindex = 0;
                initData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // The banner is requested again on every call, including each load-more.
        initBase();
        // Advanced before sending and captured in page, so the callbacks can tell whether a newer
        // call has moved jindex since.
        jindex++;
        final int page = jindex;
        try {
            if (adapterType == 0) {
                // Page 1 replaces the list rather than appending to it.
                if (jindex == 1) {
                    mList1.clear();
                }
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "recommend_list.rm", Const.POST);
                mRequest.add("page", jindex);
                CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendStoreBean>(
                        mContext, true, RecommendStoreBean.class) {
                    @Override
                    public void doWork(RecommendStoreBean data, int code) {
                        // Only a code of 100 appends rows; other codes leave mList1 as it was.
                        if (code == 100) {
                            if (data.getObject().getRecommendList() != null) {
                                mList1.addAll(data.getObject().getRecommendList());
                            }
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // A page whose request failed is asked for again by the next load-more.
                        if (!isSucceed && jindex == page) {
                            // The jindex == page check leaves the cursor alone when a later call
                            // has already advanced it. Example: page 2 fails while jindex is still
                            // 2, so it drops to 1 and the next load-more asks for page 2 again.
                            jindex--;
                        }
                        // Layout manager and adapter are rebuilt on every response, success or
                        // failure, so the list shows whatever mList1 now holds.
                        recy.setLayoutManager(layoutManager);
                        mAdapter = new RecContentStoreAdapter(mContext, R.layout.item_store_content, mList1);
                        recy.setAdapter(mAdapter);
                        // The new adapter needs its own click listener; the one set in initView
                        // belonged to the adapter just replaced.
                        mAdapter.setOnSwipeListener(new RecContentStoreAdapter.onSwipeListener() {
                            @Override
                            public void onContentClick(int position) {
                                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, RecStoreDetailActivity.class);
                                    intent.putExtra("recommendId", mList1.get(position).getRecommendId());
                                    startActivity(intent);
                                }

                            }
                        });
                        mAdapter.notifyDataSetChanged();
                    }
                }, false);
            } else {
                // Tabs 1 and 2 share one endpoint; only the list that belongs to adapterType is
                // cleared on page 1.
                if (adapterType == 1) {
                    if (jindex == 1) {
                        mList2.clear();
                    }
                } else if (jindex == 1) {
                    mList3.clear();
                }
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "information_list.rm", Const.POST);
                // informationType carries adapterType unchanged, 1 or 2.
                mRequest.add("informationType", adapterType);
                mRequest.add("page", jindex);
                CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendInfoMationBean>(
                        mContext, true, RecommendInfoMationBean.class) {
                    @Override
                    public void doWork(RecommendInfoMationBean data, int code) {
                        if (code == 100) {
                            // Each page's items are appended to the list of the tab shown, which
                            // adapterType decides, as in onFinally.
                            if (adapterType == 1 && data.getObject().getInformationList() != null) {
                                mList2.addAll(data.getObject().getInformationList());
                            }
                            if (adapterType == 2 && data.getObject().getInformationList() != null) {
                                mList3.addAll(data.getObject().getInformationList());
                            }
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // Same step-back rule as the store branch: only the call whose page is
                        // still current undoes its increment.
                        if (!isSucceed && jindex == page) {
                            jindex--;
                        }
                        // adapterType is read when the response arrives, so the layout built is
                        // the one for the tab selected at that moment.
                        if (adapterType == 1) {
                            // Two-column vertical staggered grid; this local variable hides the
                            // field, which keeps the linear manager for tabs 0 and 2.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recy.setLayoutManager(layoutManager);
                            mAdapter1 = new RecContentWenHuaAdapter(mContext, R.layout.item_wenhua_content, mList2);
                            recy.setAdapter(mAdapter1);
                            mAdapter1.setOnSwipeListener(new RecContentWenHuaAdapter.onSwipeListener() {
                                @Override
                                public void onContentClick(int position) {
                                    if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, RecOtherDetailActivity.class);
                                        // The detail screen gets the information id under the same
                                        // recommendId extra key used for stores.
                                        intent.putExtra("recommendId", mList2.get(position).getInformationId());
                                        startActivity(intent);
                                    }

                                }
                            });
                            mAdapter1.notifyDataSetChanged();
                        } else if (adapterType == 2) {
                            // Reuses the linear manager held in the field, the same one tab 0
                            // uses.
                            recy.setLayoutManager(layoutManager);
                            mAdapter2 = new RecContentLiYiAdapter(mContext, R.layout.item_liyi_content, mList3);
                            recy.setAdapter(mAdapter2);
                            mAdapter2.setOnSwipeListener(new RecContentLiYiAdapter.onSwipeListener() {
                                @Override
                                public void onContentClick(int position) {
                                    if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, RecOtherDetailActivity.class);
                                        intent.putExtra("recommendId", mList3.get(position).getInformationId());
                                        startActivity(intent);
                                    }

                                }
                            });
                            mAdapter2.notifyDataSetChanged();
                        }
                    }
                }, false);
            }
        } catch (Exception e) {
        }
        // A list cleared for page 1 may be the one shown: the redraw keeps the rows in step with
        // it until the response comes.
        recy.getAdapter().notifyDataSetChanged();
    }

    private void initBase() {
        try {
            // Requests the banner entries for sliderType App_recommend; the answer drives the
            // ImageCycleView.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "slider_list.rm", Const.POST);
            mRequest.add("sliderType", "App_recommend");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<RecommendSliderBean>(
                    mContext, true, RecommendSliderBean.class) {
                @Override
                public void doWork(RecommendSliderBean data, int code) {
                    // The banner is set up only when the code is 100 and the slider list is
                    // present; otherwise it is left untouched.
                    if (code == 100) {
                        if (data.getObject().getSliderList() != null) {
                            imageCycleView.setAutoCycle(true);
                            imageCycleView.setCycleDelayed(3000L);
                            // Held final so the image and click callbacks below index into the
                            // list from this response.
                            final List<RecommendSliderBean.ObjectBean.SliderListBean> sliderList = data.getObject().getSliderList();
                            imageCycleView.loadData(sliderList.size(), new ImageCycleView.LoadImageCallBack() {
                                @Override
                                public void loadAndDisplay(ImageView iv, int positon) {
                                    // The image URL is IP_BASE plus the entry's sliderImg path; a
                                    // failed load shows app_logo_b instead.
                                    Glide.with(getActivity()).load(HttpIP.IP_BASE + sliderList.get(positon).getSliderImg()).asBitmap().error(R.mipmap.app_logo_b).into(iv);
                                }
                            });
                            imageCycleView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                                @Override
                                public void onClick(View imageView, int position) {
                                    // Example: a jumpType of "1" or "21" with a non-empty href
                                    // opens that href through ACTION_VIEW; "3" opens
                                    // SliderWebViewActivity with the sliderId; any other value
                                    // does nothing.
                                    final String jumpType = sliderList.get(position).getJumpType();
                                    if (jumpType.endsWith("1") && sliderList.get(position).getHref() != null && !sliderList.get(position).getHref().equals("")) {
                                        Uri uri = Uri.parse(sliderList.get(position).getHref());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } else if (jumpType.equals("3")) {
                                        Intent intent = new Intent(mContext, SliderWebViewActivity.class);
                                        intent.putExtra("sliderId", sliderList.get(position).getSliderId());
                                        startActivity(intent);
                                    }

                                }
                            });

                        }
                    }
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
     * Called by the debounced click listener the binder attaches to recommend_search.
     */
    @OnClick(R.id.recommend_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_search:
                break;
        }
    }
}
