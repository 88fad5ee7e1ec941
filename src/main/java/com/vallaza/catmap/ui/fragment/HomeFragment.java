/*
 * Drives the app's home screen. When location permission is held, it takes one location fix
 * through the AMap client and stores the coordinates in Const. It then loads two things from the
 * server: the banner and area grid from index.rm, and a paged store list from restaurant_list.rm.
 * The store list depends on shared fields: jindex is the page counter that initList increments
 * before each request, and orderCount, isSubscribe, isGratuity, costMin and costMax are sent as
 * the sort and filter. Two identical five-tab sort bars, an inline one and a pinned one, stay in
 * step, and clicking either restarts the list at page 1. Pull-to-refresh, load-more, the location
 * callback and onResume each call initBase and initList, and all but load-more reset jindex to 0
 * before initList.
 */
package com.vallaza.catmap.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.activity.ChooseAddressActivity;
import com.vallaza.catmap.ui.activity.DiBiaoActivity;
import com.vallaza.catmap.ui.activity.KanJiaListActivity;
import com.vallaza.catmap.ui.activity.SearchActivity;
import com.vallaza.catmap.ui.activity.SliderWebViewActivity;
import com.vallaza.catmap.ui.activity.StoreDetailActivity;
import com.vallaza.catmap.ui.activity.SysCouponListActivity;
import com.vallaza.catmap.ui.activity.WangHongActivity;
import com.vallaza.catmap.ui.activity.ZhuanXiangActivity;
import com.vallaza.catmap.ui.adapter.GridViewAdapter;
import com.vallaza.catmap.ui.adapter.HomeContentStoreAdapter;
import com.vallaza.catmap.ui.bean.ATabTitleBean;
import com.vallaza.catmap.ui.bean.HomeIndexBean;
import com.vallaza.catmap.ui.bean.StoreListBean;
import com.vallaza.catmap.ui.utils.DisplayUtil;
import com.vallaza.catmap.ui.widget.HomePopWindow;
import com.vallaza.catmap.ui.widget.ImageCycleView2;
import com.vallaza.catmap.ui.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The view fields are filled by ButterKnife from R.layout.fragment_home, so they are only usable
 * after the base class has inflated and bound that layout.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_search)
    TextView homedSearch;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.tabLayout_y)
    XTabLayout tabLayoutY;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.home_head)
    LinearLayout homeHead;
    @BindView(R.id.home_quan_more)
    TextView homeQuanMore;
    @BindView(R.id.imageCycleView)
    ImageCycleView2 imageCycleView;
    @BindView(R.id.home_wanghong)
    LinearLayout homeWanghong;
    @BindView(R.id.home_dibiao)
    LinearLayout homeDibiao;
    @BindView(R.id.home_kanjia)
    LinearLayout homeKanjia;
    @BindView(R.id.home_zhuanxiang)
    LinearLayout homeZhuanxiang;
    @BindView(R.id.home_girdview)
    GridView homeGirdView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    /**
     * Adapter over mList. Every store-list response mutates mList in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    private HomeContentStoreAdapter mAdapter;
    private int imageHeight;
    /**
     * Sort code sent as "order". The tab click listeners set it from the tab index: indexes 0 to 3
     * send the same number, and the filter tab at index 4 sends 5.
     */
    private int orderCount = 0;

    /**
     * Filter popup, created on the first click of the filter tab and reused after that.
     */
    private HomePopWindow mPopupWindow;
    /**
     * Filter flags sent with every list request. The popup's confirm button sets them to 0 or 1,
     * and its reset button sets both back to 0.
     */
    private int isSubscribe = 0;
    private int isGratuity = 0;
    /**
     * Price range sent as costMin and costMax. An empty string is sent for the open end, for
     * example "" and "50" for the lowest option or "300" and "" for the highest.
     */
    private String costMin = "";
    private String costMax = "";
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Last page number requested. Callers set it to 0 to restart, and initList increments it
     * before sending, so the first request always carries page 1.
     */
    private int jindex = 0;
    /**
     * Tab definitions in display order: distance, rating, hottest, price, filter. The sort code
     * sent to the server comes from the tab position, not from the dicValue stored here.
     */
    private List<ATabTitleBean.ObjectBean.DicsBean> tList = new ArrayList<>();
    /**
     * Store rows shown in the RecyclerView. A page-1 response clears the list, and later pages are
     * appended to it.
     */
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList = new ArrayList<>();
    /**
     * Normal and selected icons for the price tab (slot 0) and the filter tab (slot 1). The price
     * icon is the same in both arrays; only the filter icon changes with selection.
     */
    private int[] tabIcons = {R.mipmap.ico_home_price, R.mipmap.ico_home_sai_w};
    private int[] selectedTabIcons = {R.mipmap.ico_home_price, R.mipmap.ico_home_sai_r};

    @Override
    protected View initLayout() {
        // Inflates without a parent, and the base class uses the returned view as the fragment's
        // content.
        return View.inflate(mContext, R.layout.fragment_home, null);
    }

    /**
     * Location client and options, created in initView only when location permission is already
     * granted, and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Receives the one-shot location result and triggers the first page load, whether the fix
     * succeeded or failed.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 is success. Only then are the coordinates and city name stored. On
                // failure the page still loads, using whatever Const coordinates were already set.
                // Either way the list starts again from page 1.
                jindex = 0;
                // On success the city name and coordinates go into Const. initBase and initList
                // then read Const.Loc_lat and Const.Loc_lon for their lng and lat parameters.
                if (amapLocation.getErrorCode() == 0) {
                    double li = amapLocation.getLatitude();
                    double lo = amapLocation.getLongitude();
                    String country = amapLocation.getCountry();
                    String province = amapLocation.getProvince();
                    String city = amapLocation.getCity();
                    Const.areaName = amapLocation.getCity();
                    Const.m_Loc_lat = amapLocation.getLatitude() + "";
                    Const.m_Loc_lon = amapLocation.getLongitude() + "";
                    Const.Loc_lat = amapLocation.getLatitude() + "";
                    Const.Loc_lon = amapLocation.getLongitude() + "";
                    // Shows the located city in the address bar. onResume repeats this from
                    // Const.areaName each time the fragment comes back.
                    homeAddress.setText(Const.areaName);
                    initBase();
                    initList();
                    // 定位成功回调信息，设置相关消息
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // A failed fix only shows a toast. The loads that follow still use whatever
                    // coordinates Const already holds.
                    toast("定位失败");
                    initBase();
                    initList();
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        // Stops and destroys the client if initView created one. Without permission the client
        // stays null and there is nothing to release.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。 防止内存泄露问题
        }
    }

    @Override
    protected void initView() {
        // Location starts only when both location permissions are granted. Otherwise five
        // permissions are requested and no fix is taken here, so the first data comes from
        // onResume using the coordinates already in Const.
        if (AndPermission.hasPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Reuses an existing client if initView runs again, and only rebuilds the options and
            // the listener.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(getActivity());
            }
            // With once-location and once-location-latest set, the client delivers a single fix to
            // mLocationListener.
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            //获取最近精度最高的一次定位结果：
            mLocationOption.setOnceLocationLatest(true);
            //间隔时间500毫秒
            mLocationOption.setInterval(500);


            //设置签到场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .send();
        }
        // Pull-to-refresh restarts from page 1 and reloads both the banner and the list.
        // finishRefresh is called right after the requests are handed to CallServer, not from
        // their callbacks.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshing = true;
                jindex = 0;
                initBase();
                initList();
                smartRefreshLayout.finishRefresh();//结束刷新
            }
        });
        // Load-more keeps jindex, so initList requests the next page and its response is appended.
        // For example, after a first load jindex is 1, and this call sends page 2. The banner
        // request is repeated as well.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadingMore = true;
                initBase();
                initList();
                smartRefreshLayout.finishLoadmore();//结束加载
            }
        });
        // Keeps the RecyclerView from taking focus inside the scroll view, so it does not pull the
        // scroll position to itself when it lays out.
        recy.setFocusable(false);
        ViewTreeObserver vto = homeHead.getViewTreeObserver();
        // Waits for the first layout of the header so that its height is known, then attaches the
        // scroll listener.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that this block runs only once, however
                // many later layouts happen.
                homeHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = homeHead.getHeight();
                // View.setOnScrollChangeListener exists only from API 23, which is why the NewApi
                // lint check is suppressed on this method.
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View scrollView, int x, int y, int oldx, int oldy) {
                        com.vallaza.catmap.nohttp.Log.e("mm--", y + "mmmmmmm");
                        int[] location = new int[2];
                        // Reads the inline tab bar's absolute screen position on every scroll
                        // step, in pixels.
                        tabLayout.getLocationOnScreen(location);
                        // tabLayoutTop holds the on-screen y coordinate of the inline tab bar.
                        tabLayoutTop = location[1];
                        // The pinned copy appears once the inline bar's top reaches 150 pixels or
                        // less on screen. For example, scrolling until the top moves from 400 to
                        // 120 shows tabLayoutY, and scrolling back past 150 hides it.
                        if (tabLayoutTop > 150) {

                            tabLayoutY.setVisibility(View.GONE);
                        } else {
                            tabLayoutY.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        // The five tabs are built locally in a fixed order. Both click listeners depend on this
        // order, mapping index 4 to the filter popup and index 3 to the price icon.
        ATabTitleBean.ObjectBean.DicsBean distanceBean = new ATabTitleBean.ObjectBean.DicsBean();
        distanceBean.setDicValue("1");
        distanceBean.setDicName("距离");
        ATabTitleBean.ObjectBean.DicsBean ratingBean = new ATabTitleBean.ObjectBean.DicsBean();
        ratingBean.setDicValue("2");
        ratingBean.setDicName("评分");
        ATabTitleBean.ObjectBean.DicsBean hottestBean = new ATabTitleBean.ObjectBean.DicsBean();
        hottestBean.setDicValue("3");
        hottestBean.setDicName("最热");
        ATabTitleBean.ObjectBean.DicsBean priceBean = new ATabTitleBean.ObjectBean.DicsBean();
        priceBean.setDicValue("4");
        priceBean.setDicName("价格");
        ATabTitleBean.ObjectBean.DicsBean filterBean = new ATabTitleBean.ObjectBean.DicsBean();
        filterBean.setDicValue("3");
        filterBean.setDicName("筛选");
        tList.add(distanceBean);
        tList.add(ratingBean);
        tList.add(hottestBean);
        tList.add(priceBean);
        tList.add(filterBean);
        // Both bars are cleared and rebuilt from tList, so they always have the same tabs at the
        // same indexes. The click listeners rely on this when they look up tabs by index in both
        // bars.
        tabLayout.removeAllTabs();
        tabLayoutY.removeAllTabs();
        tabLayout.setxTabDisplayNum(5);
        tabLayoutY.setxTabDisplayNum(5);
        // With exactly five tabs and five shown at once, both bars use fixed mode.
        tabLayout.setTabMode(tList.size() > 5 ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);// 不超过5个时不滚动
        tabLayoutY.setTabMode(tList.size() > 5 ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);// 不超过5个时不滚动
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tList.size(); i++) {
            list.add(tList.get(i).getDicName());
            tabLayout.addTab(tabLayout.newTab().setText(tList.get(i).getDicName()), i);
            tabLayoutY.addTab(tabLayoutY.newTab().setText(tList.get(i).getDicName()), i);
        }
        // Each pinned tab gets a custom view. The click listener goes on its parent tab view with
        // the index as the tag, so clicks are handled by mPinnedTabOnClickListener, which
        // recolours the tabs itself.
        for (int i = 0; i < tabLayoutY.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayoutY.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    // The parent of the custom view is the tab's own view. The listeners read its
                    // tag back as an int, so the tag must stay an Integer.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mPinnedTabOnClickListener);
                }
            }
        }
        // The same setup as the pinned bar, but the inline tabs use mTabOnClickListener.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
            // The list setup sits inside this loop, and each pass installs a layout manager and an
            // adapter over the same mList.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(layoutManager);
            // The adapter wraps mList itself rather than a copy, so later changes to mList show up
            // after notifyDataSetChanged.
            mAdapter = new HomeContentStoreAdapter(mContext, R.layout.item_home_store_content, mList);
            recy.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes straight into mList, and the store's restaurant id is
                    // passed on under the key "storeId".
                    Intent intent = new Intent(mContext, StoreDetailActivity.class);
                    intent.putExtra("storeId", mList.get(position).getRestaurantId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Builds the tab view for one index in its unselected look, except that index 0 (distance)
     * starts red, matching the initial sort code of 0.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
        TextView txt_title = v.findViewById(R.id.txt_title);
        txt_title.setText(tList.get(position).getDicName());
        ImageView img_title = v.findViewById(R.id.img_title);
        if (position == 0) {
            txt_title.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.color_333));
        }
        // Only the price and filter tabs show an icon. All other tabs hide the image so the text
        // stays centred alone.
        if (position == 3) {
            img_title.setVisibility(View.VISIBLE);
            img_title.setImageResource(tabIcons[0]);
        } else if (position == 4) {
            img_title.setImageResource(tabIcons[1]);
            img_title.setVisibility(View.VISIBLE);
        } else {
            img_title.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Left empty: loading starts from the location callback and onResume instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        homeAddress.setText(Const.areaName);
        initBase();
        // jindex is reset before initList because initList increments it first. The reset here
        // makes the request go out as page 1.
        jindex = 0;
        initList();
    }

    /**
     * Posts the current coordinates to index.rm. The response configures the banner carousel and
     * the area grid.
     */
    private void initBase() {
        // Any exception while building or queuing the request is caught and dropped, so the screen
        // keeps its previous banner and grid.
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "index.rm", Const.POST);
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<HomeIndexBean>(mContext, true, HomeIndexBean.class) {
                        @Override
                        public void doWork(HomeIndexBean data, int responseCode) {
                            // The slider list is final because the image loader and click
                            // callbacks below index into it long after doWork returns.
                            final List<HomeIndexBean.ObjectBean.SliderListBean> sliderList = data.getObject().getSliderList();
                            imageCycleView.setAutoCycle(true);
                            imageCycleView.setCycleDelayed(3000);
                            // The carousel switches pages every 3000 ms and asks for one image per
                            // slider entry.
                            imageCycleView.loadData(sliderList.size(), new ImageCycleView2.LoadImageCallBack() {
                                @Override
                                public void loadAndDisplay(ImageView iv, int positon) {
                                    // Images are decoded at full screen width and a third of that
                                    // height, with integer division done first. For example, a
                                    // width of 1080 gives 1080 / 9 * 3 = 360. A failed load shows
                                    // the app logo.
                                    Glide.with(getActivity())
                                            .load(HttpIP.IP_BASE + sliderList.get(positon).getSliderImg())
                                            .asBitmap()
                                            .error(R.mipmap.app_logo_b)
                                            .override(DisplayUtil.getScreenWidth(getActivity()),
                                                    DisplayUtil.getScreenWidth(getActivity()) / 9 * 3)
                                            .into(iv);
                                }
                            });
                            imageCycleView.setOnPageClickListener(new ImageCycleView2.OnPageClickListener() {
                                @Override
                                public void onClick(View imageView, int position) {
                                    // A jumpType ending in "1" with a non-empty href opens that
                                    // URI with ACTION_VIEW, for example "1" or "11". A jumpType of
                                    // exactly "3" opens SliderWebViewActivity with the slider id.
                                    // Any other value does nothing.
                                    String jumpType = sliderList.get(position).getJumpType();
                                    if (jumpType.endsWith("1") && sliderList.get(position).getHref() != null
                                            && !(sliderList.get(position).getHref().equals(""))) {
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
                            // 首页区域列表
                            List<HomeIndexBean.ObjectBean.RestaurantAreaListBean> restaurantAreaList = new ArrayList<>();
                            // The area list is copied into a fresh list on every response, and a
                            // new GridViewAdapter is set each time.
                            restaurantAreaList.clear();
                            restaurantAreaList.addAll(data.getObject().getRestaurantAreaList());
                            // An empty area list hides the grid entirely instead of showing an
                            // empty one.
                            if (!restaurantAreaList.isEmpty()) {
                                homeGirdView.setVisibility(View.VISIBLE);
                                GridViewAdapter mGridViewAdapter = new GridViewAdapter(getActivity(), restaurantAreaList);
                                homeGirdView.setAdapter(mGridViewAdapter);
                            } else {
                                homeGirdView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFinally(JSONObject data, int responseCode, boolean isNetRequestSuccess) {
                            super.onFinally(data, responseCode, isNetRequestSuccess);
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Requests page jindex + 1 of the store list with the current coordinates, sort and filter
     * fields. Page-1 responses replace mList and later pages append to it.
     */
    private void initList() {
        // Incremented before the request is built, so a caller that reset jindex to 0 gets page 1.
        jindex++;
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_list.rm", Const.POST);
            mRequest.add("lng", Const.Loc_lon);
            mRequest.add("lat", Const.Loc_lat);
            mRequest.add("order", orderCount);
            mRequest.add("isSubscribe", isSubscribe);
            mRequest.add("isGratuity", isGratuity);
            mRequest.add("costMin", costMin);
            mRequest.add("costMax", costMax);
            mRequest.add("page", jindex);//页码，从1开始

            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<StoreListBean>(mContext, true, StoreListBean.class) {
                        // Captures the page number when the request is sent. A response therefore
                        // decides whether to clear by its own page, even if jindex has moved on.
                        // For example, with page 1 and page 2 both in flight, the page-1 reply
                        // still clears and the page-2 reply still appends.
                        private final int page = jindex;

                        @Override
                        public void doWork(StoreListBean data, int responseCode) {

                            // Only a response code of 100 changes mList. Any other code leaves the
                            // list as it was.
                            if (responseCode == 100) {
                                // A page-1 response clears mList even when its restaurant list is
                                // null, so an empty first page empties the screen.
                                if (page == 1) {
                                    mList.clear();
                                }
                                if (data.getObject().getRestaurantList() != null) {
                                    mList.addAll(data.getObject().getRestaurantList());
                                }

                            }
                        }

                        @Override
                        public void onFinally(JSONObject data, int responseCode, boolean isNetRequestSuccess) {
                            super.onFinally(data, responseCode, isNetRequestSuccess);
                            // The adapter is notified whether or not the request succeeded, so it
                            // always reflects mList as it is now.
                            mAdapter.notifyDataSetChanged();
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Click handler for the inline bar. It sets the sort code from the tab index, reloads page 1,
     * and repaints both bars so that only the clicked tab is red with its selected icon.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index stored when the tab views were wired up.
            int pos = (int) v.getTag();
            if (pos == 0) {
                orderCount = 0;
            } else if (pos == 1) {
                orderCount = 1;
            } else if (pos == 2) {
                orderCount = 2;
            } else if (pos == 3) {
                orderCount = 3;
            } else {
                orderCount = 5;
            }
            // Selecting the same index on the pinned bar keeps both bars showing the same tab.
            tabLayoutY.getTabAt(pos).select();
            jindex = 0;
            // The list reloads immediately, including on the filter tab, before the popup opens.
            // The popup's dismiss then triggers a second reload with the chosen filters.
            initList();
            // Both bars have five tabs, so this one loop repaints index i in each bar.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == pos) {
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.select();
                    TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                    ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                    txt_title.setTextColor(getResources().getColor(R.color.colorRed));

                    // Index 3 (price) and 4 (filter) carry icons. The selected state uses
                    // selectedTabIcons, and unselected tabs go back to tabIcons. The price icon
                    // keeps the visibility set in getTabView.
                    if (i == 3) {
                        img_title.setImageResource(selectedTabIcons[0]);
                    } else if (i == 4) {
                        img_title.setImageResource(selectedTabIcons[1]);
                        img_title.setVisibility(View.VISIBLE);
                    } else {
                        img_title.setVisibility(View.GONE);
                    }

                    // The pinned bar's tab at the same index gets the same selected styling.
                    XTabLayout.Tab tabY = tabLayoutY.getTabAt(i);
                    TextView txt_titleY = tabY.getCustomView().findViewById(R.id.txt_title);
                    ImageView img_titleY = tabY.getCustomView().findViewById(R.id.img_title);
                    txt_titleY.setTextColor(getResources().getColor(R.color.colorRed));

                    if (i == 3) {
                        img_titleY.setImageResource(selectedTabIcons[0]);
                    } else if (i == 4) {
                        img_titleY.setImageResource(selectedTabIcons[1]);
                        img_titleY.setVisibility(View.VISIBLE);
                    } else {
                        img_titleY.setVisibility(View.GONE);
                    }

                    // Only the filter tab opens the popup. It is created once with the pinned bar
                    // and the activity, and reused afterwards.
                    if (i == 4) {
                        if (mPopupWindow == null)
                            mPopupWindow = new HomePopWindow(tabLayoutY, getActivity());

                        // The reset button clears the filter fields and every radio button but
                        // leaves the popup open. The cleared values take effect in the reload when
                        // the popup is dismissed.
                        mPopupWindow.popChongzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isSubscribe = 0;
                                isGratuity = 0;
                                costMin = "";
                                costMax = "";
                                mPopupWindow.rbYuyue1.setChecked(false);
                                mPopupWindow.rbYuyue2.setChecked(false);
                                mPopupWindow.rbXiaofei1.setChecked(false);
                                mPopupWindow.rbXiaofei2.setChecked(false);
                                mPopupWindow.rbRenjun1.setChecked(false);
                                mPopupWindow.rbRenjun2.setChecked(false);
                                mPopupWindow.rbRenjun3.setChecked(false);
                                mPopupWindow.rbRenjun4.setChecked(false);
                            }
                        });
                        // The confirm button reads the radio buttons. When neither button of a
                        // pair is checked, that field keeps its previous value. For example, with
                        // only rbRenjun2 checked, costMin becomes "50" and costMax "100" while
                        // isSubscribe and isGratuity are unchanged.
                        mPopupWindow.popQueren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPopupWindow.rbYuyue1.isChecked()) {
                                    isSubscribe = 1;
                                } else if (mPopupWindow.rbYuyue2.isChecked()) {
                                    isSubscribe = 0;
                                }
                                if (mPopupWindow.rbXiaofei1.isChecked()) {
                                    isGratuity = 1;
                                } else if (mPopupWindow.rbXiaofei2.isChecked()) {
                                    isGratuity = 0;
                                }
                                // The four price options are exclusive in this chain, and the
                                // first checked one wins.
                                if (mPopupWindow.rbRenjun1.isChecked()) {
                                    costMin = "";
                                    costMax = "50";
                                } else if (mPopupWindow.rbRenjun2.isChecked()) {
                                    costMin = "50";
                                    costMax = "100";
                                } else if (mPopupWindow.rbRenjun3.isChecked()) {
                                    costMin = "100";
                                    costMax = "300";
                                } else if (mPopupWindow.rbRenjun4.isChecked()) {
                                    costMin = "300";
                                    costMax = "";
                                }
                                // Dismissing the popup triggers the reload set up below.
                                mPopupWindow.dismiss();
                            }
                        });
                        // The listeners are attached again on every open. They only read and write
                        // fragment fields, so attaching them again replaces them with the same
                        // behaviour.
                        mPopupWindow.show();
                        // Any dismissal, through confirm or otherwise, restarts the list at page 1
                        // with whatever filter values are current.
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                jindex = 0;
                                initList();
                            }
                        });
                    }

                } else {
                    // For every other tab in both bars: grey text and the normal icon for price
                    // and filter, with the image hidden elsewhere.
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                    txt_title.setTextColor(getResources().getColor(R.color.color_333));
                    ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                    if (i == 3) {
                        img_title.setImageResource(tabIcons[0]);
                    } else if (i == 4) {
                        img_title.setImageResource(tabIcons[1]);
                        img_title.setVisibility(View.VISIBLE);
                    } else {
                        img_title.setVisibility(View.GONE);
                    }

                    XTabLayout.Tab tabY = tabLayoutY.getTabAt(i);
                    TextView txt_titleY = tabY.getCustomView().findViewById(R.id.txt_title);
                    txt_titleY.setTextColor(getResources().getColor(R.color.color_333));
                    ImageView img_titleY = tabY.getCustomView().findViewById(R.id.img_title);
                    if (i == 3) {
                        img_titleY.setImageResource(tabIcons[0]);
                    } else if (i == 4) {
                        img_titleY.setImageResource(tabIcons[1]);
                        img_titleY.setVisibility(View.VISIBLE);
                    } else {
                        img_titleY.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Click handler for the pinned bar. It does the same as mTabOnClickListener, with the roles of
     * the two bars swapped for the sync step.
     */
    private View.OnClickListener mPinnedTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (pos == 0) {
                orderCount = 0;
            } else if (pos == 1) {
                orderCount = 1;
            } else if (pos == 2) {
                orderCount = 2;
            } else if (pos == 3) {
                orderCount = 3;
            } else {
                orderCount = 5;
            }
            // Selects the inline bar's tab so it matches after the pinned bar is clicked.
            tabLayout.getTabAt(pos).select();
            jindex = 0;
            initList();
            for (int i = 0; i < tabLayoutY.getTabCount(); i++) {
                if (i == pos) {
                    // The tab is looked up in tabLayout on purpose here too. This branch styles
                    // the inline tab first and then the pinned tab at the same index.
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.select();
                    TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                    ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                    txt_title.setTextColor(getResources().getColor(R.color.colorRed));

                    if (i == 3) {
                        img_title.setImageResource(selectedTabIcons[0]);
                    } else if (i == 4) {
                        img_title.setImageResource(selectedTabIcons[1]);
                        img_title.setVisibility(View.VISIBLE);
                    } else {
                        img_title.setVisibility(View.GONE);
                    }

                    XTabLayout.Tab tabY = tabLayoutY.getTabAt(i);
                    TextView txt_titleY = tabY.getCustomView().findViewById(R.id.txt_title);
                    ImageView img_titleY = tabY.getCustomView().findViewById(R.id.img_title);
                    txt_titleY.setTextColor(getResources().getColor(R.color.colorRed));

                    if (i == 3) {
                        img_titleY.setImageResource(selectedTabIcons[0]);
                    } else if (i == 4) {
                        img_titleY.setImageResource(selectedTabIcons[1]);
                        img_titleY.setVisibility(View.VISIBLE);
                    } else {
                        img_titleY.setVisibility(View.GONE);
                    }

                    // The same popup handling as the inline handler. Both handlers share
                    // mPopupWindow and the same filter fields.
                    if (i == 4) {
                        if (mPopupWindow == null)
                            mPopupWindow = new HomePopWindow(tabLayoutY, getActivity());

                        mPopupWindow.popChongzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isSubscribe = 0;
                                isGratuity = 0;
                                costMin = "";
                                costMax = "";
                                mPopupWindow.rbYuyue1.setChecked(false);
                                mPopupWindow.rbYuyue2.setChecked(false);
                                mPopupWindow.rbXiaofei1.setChecked(false);
                                mPopupWindow.rbXiaofei2.setChecked(false);
                                mPopupWindow.rbRenjun1.setChecked(false);
                                mPopupWindow.rbRenjun2.setChecked(false);
                                mPopupWindow.rbRenjun3.setChecked(false);
                                mPopupWindow.rbRenjun4.setChecked(false);
                            }
                        });
                        mPopupWindow.popQueren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPopupWindow.rbYuyue1.isChecked()) {
                                    isSubscribe = 1;
                                } else if (mPopupWindow.rbYuyue2.isChecked()) {
                                    isSubscribe = 0;
                                }
                                if (mPopupWindow.rbXiaofei1.isChecked()) {
                                    isGratuity = 1;
                                } else if (mPopupWindow.rbXiaofei2.isChecked()) {
                                    isGratuity = 0;
                                }
                                if (mPopupWindow.rbRenjun1.isChecked()) {
                                    costMin = "";
                                    costMax = "50";
                                } else if (mPopupWindow.rbRenjun2.isChecked()) {
                                    costMin = "50";
                                    costMax = "100";
                                } else if (mPopupWindow.rbRenjun3.isChecked()) {
                                    costMin = "100";
                                    costMax = "300";
                                } else if (mPopupWindow.rbRenjun4.isChecked()) {
                                    costMin = "300";
                                    costMax = "";
                                }
                                mPopupWindow.dismiss();
                            }
                        });
                        mPopupWindow.show();
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                jindex = 0;
                                initList();
                            }
                        });
                    }

                } else {
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                    txt_title.setTextColor(getResources().getColor(R.color.color_333));
                    ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                    if (i == 3) {
                        img_title.setImageResource(tabIcons[0]);
                    } else if (i == 4) {
                        img_title.setImageResource(tabIcons[1]);
                        img_title.setVisibility(View.VISIBLE);
                    } else {
                        img_title.setVisibility(View.GONE);
                    }

                    XTabLayout.Tab tabY = tabLayoutY.getTabAt(i);
                    TextView txt_titleY = tabY.getCustomView().findViewById(R.id.txt_title);
                    txt_titleY.setTextColor(getResources().getColor(R.color.color_333));
                    ImageView img_titleY = tabY.getCustomView().findViewById(R.id.img_title);
                    if (i == 3) {
                        img_titleY.setImageResource(tabIcons[0]);
                    } else if (i == 4) {
                        img_titleY.setImageResource(tabIcons[1]);
                        img_titleY.setVisibility(View.VISIBLE);
                    } else {
                        img_titleY.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Screen y of the inline tab bar from the last scroll event. It is written and read only
     * inside the scroll listener.
     */
    private int tabLayoutTop;

    /**
     * Opens the screen that matches the tapped header view. Only the search entry passes an extra,
     * a Search_type of 1.
     */
    @OnClick({R.id.home_search, R.id.home_quan_more, R.id.home_kanjia, R.id.home_wanghong,
            R.id.home_address, R.id.home_dibiao, R.id.home_zhuanxiang})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_search:
                intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("Search_type", 1);
                break;
            case R.id.home_quan_more:
                intent = new Intent(mContext, SysCouponListActivity.class);
                break;
            case R.id.home_zhuanxiang:
                intent = new Intent(mContext, ZhuanXiangActivity.class);
                break;
            case R.id.home_kanjia:
                intent = new Intent(mContext, KanJiaListActivity.class);
                break;
            case R.id.home_wanghong:
                intent = new Intent(mContext, WangHongActivity.class);
                break;
            case R.id.home_address:
                intent = new Intent(mContext, ChooseAddressActivity.class);
                break;
            case R.id.home_dibiao:
                intent = new Intent(mContext, DiBiaoActivity.class);
                break;
        }
        // The intent stays null for an id that is not in the switch, and nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
