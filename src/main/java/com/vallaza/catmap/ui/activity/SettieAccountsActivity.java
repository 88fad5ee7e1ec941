/*
 * Shows a checkout summary built from Intent extras and, on confirm, posts an order for the store
 * with the chosen coupon. initData fills in the price, picks which of two pairs of option rows to
 * show, and either displays the passed coupon and remembers its id or shows the placeholder
 * instead. The confirm click leads to goSettieAccount. On success, its reply closes this screen
 * and opens PingJiaActivity with the new order's ids, and onFinally toasts the server's info
 * message.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.MineCouponListBean;
import com.vallaza.catmap.ui.bean.SAOrderDetailBean;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class SettieAccountsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.settie_accounts_back)
    ImageView settieAccountsBack;
    @BindView(R.id.settie_accounts_btn)
    TextView settieAccountsBtn;
    @BindView(R.id.jiezhang_price)
    TextView jiezhangPrice;
    @BindView(R.id.jiezhang_coupon)
    TextView jiezhangCoupon;
    @BindView(R.id.jiezhang_coupon_name)
    TextView jiezhangCouponName;
    @BindView(R.id.jiezhang_coupon_time)
    TextView jiezhangCouponTime;
    @BindView(R.id.jiezhang_coupon_price)
    TextView jiezhangCouponPrice;
    @BindView(R.id.jiezhang_coupon_content)
    TextView jiezhangCouponContent;
    @BindView(R.id.jiezhang_coupon_ll)
    LinearLayout jiezhangCouponLl;
    @BindView(R.id.jiezhang_ll_type_1)
    LinearLayout jiezhangLlType1;
    @BindView(R.id.jiezhang_ll_type_2)
    LinearLayout jiezhangLlType2;
    @BindView(R.id.jiezhang_ll_type_3)
    LinearLayout jiezhangLlType3;
    @BindView(R.id.jiezhang_ll_type_4)
    LinearLayout jiezhangLlType4;
    /**
     * Set only when a coupon was passed in; otherwise it stays null.
     */
    private String couponId;

    @Override
    protected void initData() {
        jiezhangPrice.setText(". $" + getIntent().getStringExtra("jiezhangPrice"));

        MineCouponListBean.ObjectBean.CouponListBean couponBean = (MineCouponListBean.ObjectBean.CouponListBean) getIntent().getSerializableExtra("couponBean");
        // Both flags default to 0 when absent, which selects the first row of each pair below.
        int ct3Type_1 = getIntent().getIntExtra("ct3Type_1", 0);
        int ct3Type_2 = getIntent().getIntExtra("ct3Type_2", 0);

        // A value of 1 shows row 2 in place of row 1; any other value, for example 0 or 2, shows
        // row 1.
        if (ct3Type_1 == 1){
            jiezhangLlType1.setVisibility(View.GONE);
            jiezhangLlType2.setVisibility(View.VISIBLE);
        }else {
            jiezhangLlType1.setVisibility(View.VISIBLE);
            jiezhangLlType2.setVisibility(View.GONE);
        }
        // Same rule for rows 3 and 4, driven by the second flag.
        if (ct3Type_2 == 1){
            jiezhangLlType3.setVisibility(View.GONE);
            jiezhangLlType4.setVisibility(View.VISIBLE);
        }else {
            jiezhangLlType3.setVisibility(View.VISIBLE);
            jiezhangLlType4.setVisibility(View.GONE);
        }
        // A coupon that is present replaces the placeholder with its name, date, amount and
        // minimum spend.
        if (couponBean != null) {
            couponId = couponBean.getCouponId();
            jiezhangCoupon.setVisibility(View.GONE);
            jiezhangCouponLl.setVisibility(View.VISIBLE);
            jiezhangCouponName.setText(couponBean.getCouponName());
            jiezhangCouponTime.setText(couponBean.getCreateDate());
            jiezhangCouponPrice.setText("$" + couponBean.getCouponPrice());
            jiezhangCouponContent.setText("满" + couponBean.getTargetPrice() + "美元使用");
        } else {
            jiezhangCoupon.setVisibility(View.VISIBLE);
            jiezhangCouponLl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_settie_accounts;
    }


    @OnClick({R.id.settie_accounts_back, R.id.settie_accounts_btn})
    public void onViewClicked(View view) {
        // One handler serves both buttons, reached through the ViewBinder's listeners; any other
        // id falls through with no action.
        switch (view.getId()) {
            case R.id.settie_accounts_back:
                finish();
                break;
            case R.id.settie_accounts_btn:
                goSettieAccount();
                break;
        }
    }

    private void goSettieAccount() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_shoppingcart_add.rm", Const.POST);
            // The store id comes from the launching Intent, not from the reply data.
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            mRequest.add("couponId", couponId);

            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<SAOrderDetailBean>(mContext, true, SAOrderDetailBean.class) {
                @Override
                public void doWork(SAOrderDetailBean data, int code) {
                    if (code == 100) {
                        // finish runs before the review screen starts, so going back from
                        // PingJiaActivity does not return to this checkout.
                        finish();

                        Intent intent = new Intent(mContext, PingJiaActivity.class);
                        intent.putExtra("orderId", data.getObject().getOrderId());
                        intent.putExtra("storeId", data.getObject().getRestaurantId());
                        startActivity(intent);
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // This runs after super.onFinally whatever code was returned, so both success
                    // and error replies show the server's info text.
                    toast(obj.optString("info"));
                }
            }, false);
        } catch (Exception e) {
        }
    }

}
