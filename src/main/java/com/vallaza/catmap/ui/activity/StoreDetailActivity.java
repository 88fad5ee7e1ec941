/*
 * Shows one restaurant's detail screen for the id passed in the storeId extra. initView builds the
 * same three tabs on two tab bars and adds scroll handling. That handling fades the header in and
 * selects the tab whose section has reached the top. initData posts the id to the detail endpoint,
 * then fills the header and four lists in doWork; onFinally turns those lists into inflated rows.
 * onViewClicked handles the bound views: it dials, opens navigation, shows hours, toggles
 * collection through goCollect or opens the share popup. Several of these read fields that only
 * the detail response sets, so before it arrives they see empty values.
 */
package com.vallaza.catmap.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.nohttp.Log;
import com.vallaza.catmap.ui.bean.ATabTitleBean;
import com.vallaza.catmap.ui.bean.StoreDetailBean;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.utils.CommonUtil;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.utils.ShareUtils;
import com.vallaza.catmap.ui.widget.ObservableScrollView;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.StoreTimeDialog;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.NoHttp;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class StoreDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.store_scrollView)
    ObservableScrollView storeScrollView;
    @BindView(R.id.store_bg_iv)
    ImageView storeBgIv;
    @BindView(R.id.store_phone)
    LinearLayout storePhone;
    @BindView(R.id.store_detail_wenlu)
    LinearLayout storeWenlu;
    @BindView(R.id.store_tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.store_meiwei_ll)
    LinearLayout storeMeiweiLl;
    @BindView(R.id.store_taocan_ll)
    LinearLayout storeTaocanLl;
    @BindView(R.id.store_coupons_ll)
    LinearLayout storeCouponsLl;
    @BindView(R.id.store_pingjia_ll)
    LinearLayout storePingjiaLl;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.top_right_iv_2)
    ImageView topRightIv2;
    @BindView(R.id.store_detail_logo)
    XCRoundRectImageView storeDetailLogo;
    @BindView(R.id.store_detail_name_ch)
    TextView storeDetailNameCh;
    @BindView(R.id.store_detail_name_eh)
    TextView storeDetailNameEh;
    @BindView(R.id.store_detail_content)
    TextView storeDetailContent;
    @BindView(R.id.store_detail_star)
    RatingBar storeDetailStar;
    @BindView(R.id.store_detail_star_count)
    TextView storeDetailStarCount;
    @BindView(R.id.store_detail_money)
    TextView storeDetailMoney;
    @BindView(R.id.store_detail_address)
    TextView storeDetailAddress;
    @BindView(R.id.store_show_time)
    LinearLayout storeShowTime;
    @BindView(R.id.store_detail_time)
    TextView storeDetailTime;
    @BindView(R.id.tabLayout_y)
    XTabLayout tabLayoutY;
    @BindView(R.id.store_caidan_btn)
    TextView storeCaidanBtn;
    @BindView(R.id.store_canting_btn)
    TextView storeCantingBtn;
    @BindView(R.id.store_tuijian)
    TextView storeTuijian;
    @BindView(R.id.store_pingjia)
    TextView storePingjia;
    @BindView(R.id.store_info)
    TextView storeInfo;
    @BindView(R.id.store_bg_rl)
    RelativeLayout storeBgRl;
    /**
     * Tab definitions added in initView; their count picks fixed or scrollable tab mode and their
     * names become the titles of both bars.
     */
    private List<ATabTitleBean.ObjectBean.DicsBean> tList = new ArrayList<>();
    /**
     * Scroll distance over which the header fades in. It stays 0 until the background image has
     * been laid out, and then any positive scroll makes the header fully opaque.
     */
    private int imageHeight = 0;
    private int tabLayoutHeight;
    /**
     * Filled by addAll in doWork and read in onFinally; row click handlers index into them with
     * the position captured when the row was built.
     */
    List<StoreDetailBean.ObjectBean.FoodListBean> foodList = new ArrayList<>();
    List<StoreDetailBean.ObjectBean.PackagesListBean> packagesList = new ArrayList<>();
    List<StoreDetailBean.ObjectBean.SysCouponListBean> sysCouponList = new ArrayList<>();
    List<StoreDetailBean.ObjectBean.OrderEvaluateListBean> evaluateList = new ArrayList<>();
    /**
     * 1 means the store is in the user's collection. It is set from the response and flipped by
     * goCollect after a code 100 answer, and it picks both the top-right icon and the endpoint
     * goCollect calls.
     */
    private int isCollection;
    /**
     * Set only in doWork and passed unchanged to every share button, so they are null until the
     * detail response has been handled.
     */
    private String shareTitle, shareContent, shareLogo, shareUrl;
    private PopupWindow popWindow;
    private String restaurantNameEn, addressEn;
    private StoreTimeDialog storeTimeDialog;
    /**
     * Raw comma-separated hours string from the response; the header shows one entry for today,
     * while the hours dialog shows the whole string.
     */
    private String businessHours;
    private String phoneNumber;
    private String storeName;
    /**
     * Latitude at index 0 and longitude at index 1, stored as strings so goDrive can concatenate
     * them into intent URIs; an empty index 0 blocks navigation.
     */
    private String[] location = new String[2];

    /**
     * The same point after the transform in doWork, in the same lat, lng order; only the
     * locationBai-based intent in goDrive reads it.
     */
    private String[] locationBai = new String[2];

    /**
     * Posts restaurantId to the detail endpoint. The anonymous listener fills the header and lists
     * in doWork and builds the rows in onFinally.
     */
    @Override
    protected void initData() {
        try {

            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_details.rm", Const.POST);
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            // The listener is constructed with StoreDetailBean.class, the same type that doWork
            // receives as data.
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreDetailBean>(mContext, true, StoreDetailBean.class) {
                @Override
                public void doWork(StoreDetailBean data, int code) {
                    // Only code 100 fills the screen; with any other code the header stays unset
                    // and onFinally finds the lists as they were.
                    if (code == 100) {
                        StoreDetailBean.ObjectBean.RestaurantBean restaurant = data.getObject().getRestaurant();
                        shareTitle = restaurant.getRestaurantTypeNameCn();
                        shareContent = restaurant.getRestaurantTypeNameCn();
                        shareLogo = "http://www.store-guide.example/res/forend/image/logo.png";
                        shareUrl = "http://www.store-guide.example/weixin/to_restaurant.wx?restaurantId=" + getIntent().getStringExtra("storeId");
                        location[0] = restaurant.getLat() + "";
                        location[1] = restaurant.getLng() + "";

                        // Treats (lng, lat) as a vector. It nudges the vector's length by
                        // 0.00002·sin(lat·π) and its angle by 0.000003·cos(lng·π), converts back,
                        // and adds 0.006 to latitude and 0.0065 to longitude. Trace for lng = 0,
                        // lat = 0: z = 0 and theta = 0.000003, so bd_lat = 0.006 and bd_lon =
                        // 0.0065.
                        double x = restaurant.getLng();
                         double y = restaurant.getLat();
                        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
                         double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
                        // Evaluation runs left to right, so the two doubles are added before + ""
                        // turns the sum into a string.
                        String bd_lat = z * Math.sin(theta) + 0.006 + "";
                        String bd_lon = z * Math.cos(theta) + 0.0065 + "";
                        locationBai[0] = bd_lat;
                        locationBai[1] = bd_lon;


                        restaurantNameEn = restaurant.getRestaurantNameEn();
                        addressEn = restaurant.getAddressEn();
                        // The same head image loads into both the background and the round logo;
                        // only the logo falls back to app_logo when loading fails.
                        Glide.with(mContext).load(HttpIP.IP_BASE + restaurant.getHead()).asBitmap().centerCrop().into(storeBgIv);
                        Glide.with(mContext).load(HttpIP.IP_BASE + restaurant.getHead()).asBitmap().centerCrop().error(R.mipmap.app_logo).into(storeDetailLogo);
                        // storeName joins both names as Chinese name, space, then the English name
                        // in parentheses; the package row click passes it on.
                        storeName = restaurant.getRestaurantNameCn() + " (" + restaurant.getRestaurantNameEn() + ")";
                        storeDetailNameCh.setText(restaurant.getRestaurantNameCn());
                        storeDetailNameEh.setText(restaurant.getRestaurantNameEn());
                        storeDetailContent.setText(restaurant.getRemark());
                        phoneNumber = restaurant.getPhone();
                        storeDetailStar.setClickable(false);
                        // setStar takes an int, so the score is truncated: a score of 4.7 draws 4
                        // stars while the text beside it shows 4.7.
                        storeDetailStar.setStar((int) restaurant.getScore());
                        storeDetailStarCount.setText(restaurant.getScore() + "分");
                        storeDetailMoney.setText("$" + restaurant.getCost() + "/人");
                        storeDetailAddress.setText(restaurant.getAddressEn());

                        // The four lists start empty, so after the first successful response they
                        // hold exactly the response's items for onFinally to render.
                        foodList.addAll(data.getObject().getFoodList());
                        packagesList.addAll(data.getObject().getPackagesList());
                        sysCouponList.addAll(data.getObject().getSysCouponList());
                        evaluateList.addAll(data.getObject().getOrderEvaluateList());

                        storeInfo.setText(data.getObject().getRestaurant().getRemark());
                        // Picks the filled or outline collection icon; goCollect later flips the
                        // same flag and icon together.
                        isCollection = data.getObject().getRestaurant().getIsCollecon();
                        if (isCollection == 1) {
                            topRightIv.setImageResource(R.mipmap.store_detail_sc_);
                        } else {
                            topRightIv.setImageResource(R.mipmap.store_sc_w);
                        }


                        // Any weekday code outside "0".."6" falls to the default branch and leaves
                        // storeDetailTime unchanged.
                        final String weekOfDate = CommonUtil.getWeekOfDate(new Date());
                        businessHours = restaurant.getBusinessHours();

                        if (!TextUtils.isEmpty(businessHours)) {
                            // Entries are split on commas only. For "a,b,c,d,e,f,g", code "3"
                            // shows "c" and code "0" shows "g".
                            String[] arr = businessHours.split(",");
                            if (arr.length > 6) {
                                // The weekday code picks one comma-separated entry. "1".."6" read
                                // entries 0..5 and "0" reads entry 6, so the list is ordered with
                                // the day coded "1" first and the day coded "0" last. It needs at
                                // least seven entries; with fewer, today's hours are left blank.
                                switch (weekOfDate) {
                                    case "0":
                                        storeDetailTime.setText(arr[6]);
                                        break;
                                    case "1":
                                        storeDetailTime.setText(arr[0]);
                                        break;
                                    case "2":
                                        storeDetailTime.setText(arr[1]);
                                        break;
                                    case "3":
                                        storeDetailTime.setText(arr[2]);
                                        break;
                                    case "4":
                                        storeDetailTime.setText(arr[3]);
                                        break;
                                    case "5":
                                        storeDetailTime.setText(arr[4]);
                                        break;
                                    case "6":
                                        storeDetailTime.setText(arr[5]);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }
                    }
                }

                // Builds rows from whatever the four lists hold when it runs. Each non-empty list
                // makes its section visible, clears old rows and inflates one row per item; an
                // empty list hides its section.
                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    //美味
                    if (!foodList.isEmpty()) {
                        storeMeiweiLl.setVisibility(View.VISIBLE);
                        // Clearing first keeps a repeated run from stacking a second copy of every
                        // row.
                        storeMeiweiLl.removeAllViews();
                        for (int i = 0; i < foodList.size(); i++) {
                            // The loop index is copied into an effectively final local so each
                            // row's click listener opens that row's own item.
                            int iposition = i;
                            View lview = View.inflate(mContext, R.layout.meiwei_content_item, null);
                            ImageView img = lview.findViewById(R.id.meiwei_img);
                            TextView title = lview.findViewById(R.id.meiwei_title);

                            title.setText(foodList.get(i).getFoodNameCn());

                            Glide.with(mContext).load(HttpIP.IP_BASE + foodList.get(i).getHead()).asBitmap().centerCrop().into(img);
                            storeMeiweiLl.addView(lview);
                            lview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                    // The clicked row's food id goes to ProductDetailActivity
                                    // under the productId key.
                                    intent.putExtra("productId", foodList.get(iposition).getFoodId());
                                    startActivity(intent);
                                }
                            });
                        }

                    } else {
                        storeMeiweiLl.setVisibility(View.GONE);
                    }
                    //套餐
                    if (!packagesList.isEmpty()) {
                        storeTaocanLl.setVisibility(View.VISIBLE);
                        storeTaocanLl.removeAllViews();
                        for (int i = 0; i < packagesList.size(); i++) {
                            int iposition = i;
                            View lview = View.inflate(mContext, R.layout.taocan_content_item, null);
                            ImageView img = lview.findViewById(R.id.taocan_img);
                            TextView title = lview.findViewById(R.id.taocan_title);
                            TextView content = lview.findViewById(R.id.taocan_content);
                            TextView sales = lview.findViewById(R.id.taocan_sales);
                            TextView price = lview.findViewById(R.id.taocan_price);

                            title.setText(packagesList.get(i).getPackagesNameCn());
                            content.setText(packagesList.get(i).getContent());
                            sales.setText("销量" + packagesList.get(i).getSaleCount());
                            price.setText("$" + packagesList.get(i).getAmount());

                            Glide.with(mContext).load(HttpIP.IP_BASE + packagesList.get(i).getHead()).asBitmap().centerCrop().into(img);
                            storeTaocanLl.addView(lview);
                            lview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, TaoCanDetailActivity.class);
                                    intent.putExtra("storeName", storeName);
                                    // The package id is sent under the key packpageId, so the
                                    // receiving screen has to read that exact key.
                                    intent.putExtra("packpageId", packagesList.get(iposition).getPackagesId());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        storeTaocanLl.setVisibility(View.GONE);
                    }
                    //优惠券
                    if (!sysCouponList.isEmpty()) {
                        storeCouponsLl.setVisibility(View.VISIBLE);
                        storeCouponsLl.removeAllViews();
                        for (int i = 0; i < sysCouponList.size(); i++) {
                            int iposition = i;
                            View lview = View.inflate(mContext, R.layout.coupons_store_item, null);
                            TextView countPrice = lview.findViewById(R.id.coupons_store_price);
                            TextView price = lview.findViewById(R.id.coupons_price);

                            // The coupon row shows two prices: the coupon price in the first view
                            // and the target price in the second, each prefixed with a dollar
                            // sign.
                            countPrice.setText("$" + sysCouponList.get(i).getCouponPrice());
                            price.setText("$" + sysCouponList.get(i).getTargetPrice());


                            storeCouponsLl.addView(lview);
                            lview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Copies five fields of the store coupon into the coupon-list
                                    // bean type, which OrderConformActivity receives under
                                    // sysCouponBean together with intentType 1.
                                    SysCouponListsBean.ObjectBean.SysCouponListBean couponListBean = new SysCouponListsBean.ObjectBean.SysCouponListBean();
                                    couponListBean.setImg(sysCouponList.get(iposition).getImg());
                                    couponListBean.setSysCouponName(sysCouponList.get(iposition).getSysCouponName());
                                    couponListBean.setCouponPrice(sysCouponList.get(iposition).getCouponPrice());
                                    couponListBean.setCouponType(sysCouponList.get(iposition).getCouponType());
                                    couponListBean.setSysCouponId(sysCouponList.get(iposition).getSysCouponId());
                                    Intent intent = new Intent(mContext, OrderConformActivity.class);
                                    intent.putExtra("intentType", 1);
                                    intent.putExtra("sysCouponBean", couponListBean);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        storeCouponsLl.setVisibility(View.GONE);
                    }
                    //评价
                    if (!evaluateList.isEmpty()) {
                        storePingjiaLl.setVisibility(View.VISIBLE);
                        storePingjiaLl.removeAllViews();
                        for (int i = 0; i < evaluateList.size(); i++) {
                            View lview = View.inflate(mContext, R.layout.pingjia_content_item, null);
                            ImageView img = lview.findViewById(R.id.pingjia_img);
                            TextView title = lview.findViewById(R.id.pingjia_nickname);
                            TextView date = lview.findViewById(R.id.pingjia_date);
                            RatingBar star = lview.findViewById(R.id.pingjia_star);
                            TextView starCount = lview.findViewById(R.id.pingjia_star_count);
                            TextView content = lview.findViewById(R.id.pingjia_content);
                            LinearLayout imgLl = lview.findViewById(R.id.pigjia_content_img_ll);
                            XCRoundRectImageView img1 = lview.findViewById(R.id.pigjia_content_img_1);
                            XCRoundRectImageView img2 = lview.findViewById(R.id.pigjia_content_img_2);
                            XCRoundRectImageView img3 = lview.findViewById(R.id.pigjia_content_img_3);


                            title.setText(evaluateList.get(i).getNickName());
                            date.setText(evaluateList.get(i).getCreateDate());
                            star.setClickable(false);

                            // The three grades are summed as ints and divided with integer
                            // division, so 5 + 4 + 4 = 13 gives 4 stars.
                            int gradeSum = evaluateList.get(i).getEnvironmentGrade() + evaluateList.get(i).getServiceGrade() + evaluateList.get(i).getTasteGrade();
                            star.setStar(gradeSum / 3);

                            starCount.setText(evaluateList.get(i).getEnvironmentGrade() + "分");
                            content.setText(evaluateList.get(i).getContent());
                            Glide.with(mContext).load(HttpIP.IP_BASE + evaluateList.get(i).getUserHead()).asBitmap().error(R.mipmap.app_logo).centerCrop().into(img);

                            // Image paths are split on commas. One, two or three paths fill that
                            // many slots and hide the rest; any other count leaves the slots as
                            // the layout set them.
                            if (!TextUtils.isEmpty(evaluateList.get(i).getImgs())) {
                                imgLl.setVisibility(View.VISIBLE);
                                String[] arr = evaluateList.get(i).getImgs().split(",");
                                if (arr.length == 1) {
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[0]).asBitmap().centerCrop().into(img1);
                                    img1.setVisibility(View.VISIBLE);
                                    img2.setVisibility(View.GONE);
                                    img3.setVisibility(View.GONE);
                                } else if (arr.length == 2) {
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[0]).asBitmap().centerCrop().into(img1);
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[1]).asBitmap().centerCrop().into(img2);
                                    img1.setVisibility(View.VISIBLE);
                                    img2.setVisibility(View.VISIBLE);
                                    img3.setVisibility(View.GONE);
                                } else if (arr.length == 3) {
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[0]).asBitmap().centerCrop().into(img1);
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[1]).asBitmap().centerCrop().into(img2);
                                    Glide.with(mContext).load(HttpIP.IP_BASE + arr[2]).asBitmap().centerCrop().into(img3);
                                    img1.setVisibility(View.VISIBLE);
                                    img2.setVisibility(View.VISIBLE);
                                    img3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                imgLl.setVisibility(View.GONE);
                            }

                            storePingjiaLl.addView(lview);
                            lview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                    } else {
                        storePingjiaLl.setVisibility(View.GONE);
                    }

                }
            }, true);
        } catch (Exception e) {
        }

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
                    toast(obj.optString("info"));
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * getHeight here runs before layout has happened. The real image and tab heights come from the
     * one-shot global layout listeners below.
     */
    @Override
    @SuppressLint("NewApi")
    protected void initView() {

        tabLayoutHeight = tabLayout.getHeight();
        ViewTreeObserver vto = storeBgIv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement run once, on the first layout
                // pass after registration.
                storeBgIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For example, a 600-pixel image gives 500, so the header becomes fully opaque
                // after 500 pixels of scroll.
                imageHeight = storeBgIv.getHeight() - 100;
            }
        });
        ViewTreeObserver tabObserver = tabLayout.getViewTreeObserver();
        tabObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tabLayoutHeight = tabLayout.getHeight() - 50;

            }
        });


        // View.setOnScrollChangeListener exists only from API 23, which is why initView carries
        // the NewApi suppression.
        storeScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int x, int y, int oldx, int oldy) {

                if (y <= 0) {   //设置标题的背景颜色
                    storeBgRl.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Inside the fade range, alpha grows linearly. With y = 250 and imageHeight =
                    // 500, scale is 0.5 and alpha is 127.5, which the int cast turns into 127.
                    float scale = (float) y / imageHeight;
                    float alpha = (255 * scale);
                    storeBgRl.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {    //滑动到banner下面设置普通颜色
                    storeBgRl.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }

                // One array is reused for every getLocationOnScreen call, and index 1 holds the
                // screen y. The second bar is visible only while the first bar's top is at y ≤
                // 200.
                int[] location = new int[2];
                tabLayout.getLocationOnScreen(location);
                if (location[1] > 200) {
                    tabLayoutY.setVisibility(View.GONE);
                } else {
                    tabLayoutY.setVisibility(View.VISIBLE);
                }
                // The three section headers are checked in page order and each later match
                // overrides the earlier one. The selected tab is therefore the last header at y ≤
                // 200; if none is, the selection is left alone.
                storeTuijian.getLocationOnScreen(location);
                if (location[1] <= 200) {
                    tabLayout.getTabAt(0).select();
                    tabLayoutY.getTabAt(0).select();
                }
                storePingjia.getLocationOnScreen(location);
                if (location[1] <= 200) {
                    tabLayout.getTabAt(1).select();
                    tabLayoutY.getTabAt(1).select();
                }
                storeInfo.getLocationOnScreen(location);
                if (location[1] <= 200) {
                    tabLayout.getTabAt(2).select();
                    tabLayoutY.getTabAt(2).select();
                }
            }
        });


        // Only the names of these three entries are read below; their order gives tab indexes 0, 1
        // and 2, which the scroll listener selects.
        ATabTitleBean.ObjectBean.DicsBean recommendTab = new ATabTitleBean.ObjectBean.DicsBean();
        recommendTab.setDicValue("1");
        recommendTab.setDicName("推荐");

        ATabTitleBean.ObjectBean.DicsBean reviewTab = new ATabTitleBean.ObjectBean.DicsBean();
        reviewTab.setDicValue("2");
        reviewTab.setDicName("评论");

        ATabTitleBean.ObjectBean.DicsBean detailTab = new ATabTitleBean.ObjectBean.DicsBean();
        detailTab.setDicValue("3");
        detailTab.setDicName("详情");

        tList.add(recommendTab);
        tList.add(reviewTab);
        tList.add(detailTab);
        // Both bars are emptied and then given the same titles at the same indexes, so tab i on
        // one bar matches tab i on the other.
        tabLayout.removeAllTabs();
        tabLayoutY.removeAllTabs();
        tabLayout.setxTabDisplayNum(3);
        tabLayoutY.setxTabDisplayNum(3);
        int tabStyle;
        // With the three entries added above, the size test picks MODE_FIXED.
        if (tList.size() > 3) {
            tabStyle = XTabLayout.MODE_SCROLLABLE;
        } else {
            tabStyle = XTabLayout.MODE_FIXED;
        }
        tabLayout.setTabMode(tabStyle);
        tabLayoutY.setTabMode(tabStyle);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < tList.size(); i++) {
            titleList.add(tList.get(i).getDicName());
            tabLayout.addTab(tabLayout.newTab().setText(tList.get(i).getDicName()), i);
            tabLayoutY.addTab(tabLayoutY.newTab().setText(tList.get(i).getDicName()), i);
        }
        tabLayout.setClickable(false);
        tabLayoutY.setClickable(false);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_store_detail;
    }

    /**
     * Handles all nine bound views by id. Branches that open a screen only set intent and share
     * the single startActivity at the end; the other branches act directly or return early.
     */
    @OnClick({R.id.store_caidan_btn, R.id.store_canting_btn, R.id.store_detail_address, R.id.store_detail_wenlu, R.id.store_phone, R.id.store_show_time, R.id.top_back, R.id.top_right_iv, R.id.top_right_iv_2})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.store_phone:
                // phoneNumber stays null until the detail response sets it, so a tap before then
                // gets the missing-contact toast.
                if (TextUtils.isEmpty(phoneNumber)) {
                    toast("该餐厅未提供联系方式!");
                    return;
                }
                new AlertView(phoneNumber, null, "取消", new String[]{"拨打"}, null, mContext, null, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single extra button. ACTION_DIAL opens the dialer with
                        // the number filled in; it does not place the call itself.
                        if (position == 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNumber);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                }).show();
                break;
            case R.id.store_detail_address:
                // location[0] is null until the response arrives, and TextUtils.isEmpty treats
                // null as empty, so goDrive is not reached before then.
                if (TextUtils.isEmpty(location[0])) {
                    toast("未获取到目的地!");
                    return;
                }
                goDrive();

                break;
            case R.id.store_detail_wenlu:
                // The English name and address both come from the detail response and are null if
                // it has not arrived yet.
                intent = new Intent(mContext, WenLuActivity.class);
                intent.putExtra("restaurantNameEn", restaurantNameEn);
                intent.putExtra("addressEn", addressEn);
                break;
            case R.id.store_show_time:
                if (TextUtils.isEmpty(businessHours)) {
                    toast("该餐厅未设置营业时间");
                    return;
                }
                // The dialog is created on first use and reused; its text and close listener are
                // set again on every show.
                if (storeTimeDialog == null) {
                    storeTimeDialog = new StoreTimeDialog(mContext);
                }
                storeTimeDialog.show();
                storeTimeDialog.text.setText(businessHours);
                storeTimeDialog.dashang_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        storeTimeDialog.dismiss();
                    }
                });

                break;
            case R.id.store_caidan_btn:
                // Each of the three login checks reads isLogin from preferences. Unless it is 1,
                // the user is sent to LoginActivity and the method returns before any screen opens
                // or any request starts.
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                intent = new Intent(mContext, CaiDanActivity.class);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                break;
            case R.id.store_canting_btn:
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                intent = new Intent(mContext, CanTingActivity.class);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                break;
            case R.id.top_back:
                // The only branch that closes the screen; intent stays null, so the final
                // startActivity is skipped.
                finish();
                break;
            case R.id.top_right_iv:
                if (PreferencesUtils.getInt(mContext, "isLogin", 0) != 1) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                goCollect();
                break;
            case R.id.top_right_iv_2:
                goShard();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Chooses the delete or add endpoint from the current isCollection, so the choice follows the
     * last state the server confirmed.
     */
    private void goCollect() {
        try {
            if (isCollection == 1) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_delete.rm", Const.POST);
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_add.rm", Const.POST);
            }

            // The store id is read from the same extra that initData used, so both requests refer
            // to the same restaurant.
            mRequest.add("targetId", getIntent().getStringExtra("storeId"));
            mRequest.add("targetType", "information");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    // The flag and the icon change together, and only for code 100, so they stay
                    // in step with each other.
                    if (code == 100) {
                        if (isCollection == 1) {
                            isCollection = 0;
                            topRightIv.setImageResource(R.mipmap.store_sc_w);
                        } else {
                            isCollection = 1;
                            topRightIv.setImageResource(R.mipmap.store_detail_sc_);
                        }


                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Any other code shows the info field of the response; code 100 shows a fixed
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
     * description: 分享
     */
    private void goShard() {
        // A new popup is built on every call. The window is dimmed to 0.4 while it shows and
        // restored to 1 when it is dismissed.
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

        // The four buttons differ only in the code 1 to 4 they pass to ShareUtils. Each sends the
        // same logo, link, title and content, then closes the popup.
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
        // The cancel text only dismisses, and that dismissal runs the listener below, which undoes
        // the dimming.
        shardDiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // The dismiss listener is attached right after showing, and every button dismisses through
        // popWindow, so each path out of the popup restores the window alpha.
        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    private void darkenBackgroud(Float bgcolor) {
        // Sets the alpha of the whole activity window; FLAG_DIM_BEHIND is added again on every
        // call, including the restore to 1f.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void goDrive() {

        // Adds one label per installed map package in a fixed order, then always adds the web-map
        // entry last, so the list is never empty.
        List<String> stringList = new ArrayList<>();
        if (CommonUtil.isAvilible(mContext, "com.autonavi.minimap")) {
            stringList.add("高德地图");
        }
        if (CommonUtil.isAvilible(mContext, "com.baidu.BaiduMap")) {
            stringList.add("百度地图");
        }
        if (CommonUtil.isAvilible(mContext, "com.google.android.apps.maps")) {
            stringList.add("谷歌地图");
        }
        stringList.add("使用网页地图");
        // A size of 1 means none of the three packages was found.
        if (stringList.size() == 1) {
            toast("您尚未安装地图");
        }

        String[] stringItem = stringList.toArray(new String[stringList.size()]);

        // The sheet shows the labels with no title; tapping one dismisses it before acting.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItem, null);
        dialog.itemTextColor(getResources().getColor(R.color.color_333));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                Intent intent;
                // Switching on the label rather than the position keeps each branch tied to its
                // option, whichever packages are installed.
                switch (stringItem[position]) {
                    case "高德地图":
                        try {
                            // location is inserted raw, latitude then longitude. A malformed
                            // string makes Intent.getIntent throw URISyntaxException, which is
                            // only printed.
                            intent = Intent.getIntent("androidamap://navi?sourceApplication=馋猫&poiname=我的目的地&lat=" + location[0] + "&lon=" + location[1] + "&dev=0");
                            startActivity(intent);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "百度地图":
                        try {

                            // This branch reads locationBai, the point transformed in doWork,
                            // rather than location.
                            intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                    + locationBai[0] + "," + locationBai[1] +
                                    "|name:我的目的地" +        // 终点
                                    "&mode=driving&region=北京" +           // 导航路线方式
                                    "&src=馋猫#Intent;scheme=bdapp;" +
                                    "package=com.baidu.BaiduMap;end");
                            startActivity(intent);
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                        break;
                    case "谷歌地图":
                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+location[0]+","+location[1]+"," + " + Sydney +Australia");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // setPackage limits the view intent to the single package that was checked
                        // for the label.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        break;
                    case "使用网页地图":
                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
