/*
 * Shows the details of one package, chosen by the intent extra "packpageId", and lets the user
 * order it. initData posts that id to packages_details.rm. On code 100, doWork fills the header
 * texts, the two flag labels, the image and the price, and copies the item list into
 * packagesDetailsList. onFinally then rebuilds the item rows in taocanCaipinLl from that list, or
 * hides the section when the list is empty. The buy button posts the same id to
 * order_packages_add.rm, shows a toast with the result and closes the screen on success. Both
 * requests reuse the inherited mRequest field.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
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
import com.vallaza.catmap.ui.bean.PackageDetailsBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 套餐详情
 */
public class TaoCanDetailActivity extends BaseSwipeBackActivity {


    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.taocan_name)
    TextView taocanName;
    @BindView(R.id.taocan_xiaofei)
    TextView taocanXiaofei;
    @BindView(R.id.taocan_yuyue)
    TextView taocanYuyue;
    @BindView(R.id.taocan_img)
    XCRoundRectImageView taocanImg;
    @BindView(R.id.taocan_caipin_ll)
    LinearLayout taocanCaipinLl;
    @BindView(R.id.taocan_beizhu)
    TextView taocanBeizhu;
    @BindView(R.id.taocan_tishi)
    TextView taocanTishi;
    @BindView(R.id.taocan_gou_price)
    TextView taocanGouPrice;
    @BindView(R.id.taocan_price)
    TextView taocanPrice;
    @BindView(R.id.taocan_gou_btn)
    TextView taocanGouBtn;


    /**
     * Shared by the load listener: doWork refills it and onFinally renders it. It starts empty, so
     * when the first load does not return code 100 the item section is hidden.
     */
    private List<PackageDetailsBean.ObjectBean.PackagesBean.PackagesDetailsListBean> packagesDetailsList = new ArrayList<PackageDetailsBean.ObjectBean.PackagesBean.PackagesDetailsListBean>();

    @Override
    protected void initData() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "packages_details.rm", Const.POST);
            // The extra key is spelled "packpageId" here and in goSalePackage. Without that extra,
            // getStringExtra returns null and null is what gets added to the request.
            mRequest.add("packagesId", getIntent().getStringExtra("packpageId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<PackageDetailsBean>(mContext, true, PackageDetailsBean.class) {
                @Override
                public void doWork(PackageDetailsBean data, int code) {
                    // Any code other than 100 leaves every view as it was.
                    if (code == 100) {
                        // The store name comes from the intent, not from the response.
                        storeName.setText(getIntent().getStringExtra("storeName"));
                        taocanName.setText(data.getObject().getPackages().getPackagesNameCn());
                        // A flag of 1 shows the label and any other value hides it. The booking
                        // flag below follows the same rule.
                        if (data.getObject().getPackages().getIsNeedGratuity() == 1)
                            taocanXiaofei.setVisibility(View.VISIBLE);
                        else
                            taocanXiaofei.setVisibility(View.GONE);


                        if (data.getObject().getPackages().getIsSubscribe() == 1)
                            taocanYuyue.setVisibility(View.VISIBLE);
                        else
                            taocanYuyue.setVisibility(View.GONE);

                        // The response gives a path that is appended to IP_BASE to form the image
                        // URL.
                        Glide.with(mContext).load(HttpIP.IP_BASE + data.getObject().getPackages().getImgs()).asBitmap().centerCrop().into(taocanImg);
                        taocanBeizhu.setText(data.getObject().getPackages().getRemark());
                        taocanTishi.setText(data.getObject().getPackages().getBeCareful());
                        // The amount is shown after a dollar sign, so an amount of 25 displays as
                        // $25.
                        taocanGouPrice.setText("$" + data.getObject().getPackages().getAmount());
                        // Clearing before addAll keeps a repeated load from doubling the items.
                        packagesDetailsList.clear();
                        packagesDetailsList.addAll(data.getObject().getPackages().getPackagesDetailsList());

                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    if (!packagesDetailsList.isEmpty()) {
                        taocanCaipinLl.setVisibility(View.VISIBLE);
                        // Old rows are removed before new ones are added, so each finished load
                        // shows the list once.
                        taocanCaipinLl.removeAllViews();
                        for (int i = 0; i < packagesDetailsList.size(); i++) {
                            View lview = View.inflate(mContext, R.layout.taocan_content_caipin_item, null);
                            TextView title = lview.findViewById(R.id.caiping_name);
                            TextView price = lview.findViewById(R.id.caiping_price);
                            // Each row reads the Chinese name, the English name in brackets, three
                            // spaces, the count and 份. For example, names A and B with count 2
                            // give A(B)   2份.
                            title.setText(packagesDetailsList.get(i).getFoodNameCn() + "(" + packagesDetailsList.get(i).getFoodNameEn() + ")   " + packagesDetailsList.get(i).getCount() + "份");
                            price.setText("$" + packagesDetailsList.get(i).getPrice());
                            taocanCaipinLl.addView(lview);
                        }
                    } else {
                        taocanCaipinLl.setVisibility(View.GONE);
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("");

        // This listener replaces the debounced one set by the view binder, since a view holds one
        // click listener. Taps on this icon therefore finish here and never reach the back case in
        // onViewClicked.
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_taocan_detail;
    }


    /**
     * Dispatches the two views the binder wired; any other id does nothing.
     */
    @OnClick({R.id.top_back, R.id.taocan_gou_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.taocan_gou_btn:
                goSalePackage();
                break;
        }
    }

    /**
     * 购买套餐
     */
    private void goSalePackage() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_packages_add.rm", Const.POST);
            mRequest.add("packagesId", getIntent().getStringExtra("packpageId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext,true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    // The success toast comes from onFinally, not from here.
                    if (code == 100) {
                        finish();
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Any code but 100 shows the server's info text, and 100 shows a fixed success
                    // message.
                    if (code != 100)
                        toast(obj.optString("info"));
                    else
                        toast("成功!");
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
