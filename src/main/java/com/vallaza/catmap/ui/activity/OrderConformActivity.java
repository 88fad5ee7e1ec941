/*
 * Shows an order confirmation for coupons and sends the user to a payment SDK. With intentType 1,
 * initData fills the screen from a coupon passed in the intent, and the plus/minus buttons change
 * couponCount. Otherwise it loads an existing order by orderId from the server and fixes the
 * quantity. Pressing pay runs goAddCoupon and then goConfirm for a new purchase, or goConfirm
 * directly for an existing order. goConfirm posts orderId and payType and, depending on payType,
 * either sends a PayReq through api or runs PayTask on a background thread. In the PayTask case
 * the result returns to mHandler on the main thread. couponCount, couponPrice, payType and orderId
 * are shared across these steps, and initView must have created api before any WxPay response
 * arrives.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ZfbPayUtils.PayResult;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.OrderConformBean;
import com.vallaza.catmap.ui.bean.OrderDetailBean;
import com.vallaza.catmap.ui.bean.PayBean;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;

import java.util.Map;

import org.json.JSONObject;

public class OrderConformActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.order_content_img)
    XCRoundRectImageView orderContentImg;
    @BindView(R.id.order_content_title)
    TextView orderContentTitle;
    @BindView(R.id.order_content_price)
    TextView orderContentPrice;
    @BindView(R.id.order_content_count)
    TextView orderContentCount;
    @BindView(R.id.order_content_day)
    TextView orderContentDay;
    @BindView(R.id.order_content)
    LinearLayout orderContent;
    @BindView(R.id.order_jian)
    TextView orderJian;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.order_jia)
    TextView orderJia;
    @BindView(R.id.order_zong_cout)
    TextView orderZongCout;
    @BindView(R.id.order_zong_price)
    TextView orderZongPrice;
    @BindView(R.id.order_zong_btn)
    TextView orderZongBtn;
    /**
     * Starts at 1. It is changed by the plus/minus buttons or overwritten from the loaded order,
     * and feeds the displayed total, the add-order request and Const.MONEY.
     */
    int couponCount = 1;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.pay_wx)
    CheckBox payWx;
    @BindView(R.id.pay_wx_ll)
    LinearLayout payWxLl;
    @BindView(R.id.pay_zfb)
    CheckBox payZfb;
    @BindView(R.id.pay_zfb_ll)
    LinearLayout payZfbLl;
    /**
     * Sent with pay_sub.rm and read again when that response arrives to choose the SDK branch, so
     * only "WxPay" and "AliPay" lead anywhere.
     */
    private String payType = "WxPay";
    /**
     * Unit price of the coupon; stays 0 until initData or the order-detail response sets it.
     */
    private double couponPrice;
    private IWXAPI api;
    /**
     * Comes from the intent for an existing order, or from the order_syscoupon_add.rm response for
     * a new one; goConfirm sends whatever value it holds.
     */
    private String orderId;

    @Override
    protected void initData() {
        // A missing extra gives 0, which takes the existing-order branch below.
        int intType = getIntent().getIntExtra("intentType", 0);
        if (intType == 1) {
            SysCouponListsBean.ObjectBean.SysCouponListBean sysCouponBean =
                    (SysCouponListsBean.ObjectBean.SysCouponListBean) getIntent().getSerializableExtra("sysCouponBean");
            // With no coupon in the intent nothing is filled in, and couponPrice stays 0.
            if (sysCouponBean != null) {
                //图片
                Glide.with(mContext).load(HttpIP.IP_BASE + sysCouponBean.getImg()).asBitmap()
                        .error(R.mipmap.app_logo)
                        .centerCrop()
                        .into(orderContentImg);
                //标题
                orderContentTitle.setText(sysCouponBean.getSysCouponName());
                //全额
                orderContentPrice.setText(sysCouponBean.getCouponPrice() + "");
                //通用范围
                int couponType = sysCouponBean.getCouponType();
                if (couponType == 1) {
                    orderContentCount.setText("指定店铺使用");
                } else {
                    orderContentCount.setText("全场通用");
                }
                //有效期
                orderContentDay.setText(sysCouponBean.getDays());
                //份数
                orderCount.setText(couponCount + "");
                // The count starts at its floor of 1, so the minus button is hidden until plus is
                // pressed.
                orderJian.setVisibility(View.GONE);
                orderJian.setClickable(true);
                orderJia.setClickable(true);
                //订单总价
                couponPrice = sysCouponBean.getCouponPrice();
                // Total is rounded to two decimals through cents, e.g. price 12.5 and count 3 give
                // Math.round(3750.0)/100.0 = 37.5, shown as "$37.5".
                double allPirce = Math.round(couponPrice * couponCount * 100) / 100.0;
                orderZongCout.setText("$" + allPirce);
                orderZongPrice.setText("$" + allPirce);
            }

        } else {
            // May be null if the caller did not supply it; it is sent as is.
            orderId = getIntent().getStringExtra("orderId");
            try {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_details.rm", Const.POST);
                mRequest.add("orderId", orderId);
                // The response is handled asynchronously in doWork; the views are filled only when
                // the reported code is 100.
                CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<OrderDetailBean>(mContext, true, OrderDetailBean.class) {
                    @Override
                    public void doWork(OrderDetailBean data, int code) {
                        if (code == 100) {
                            //图片
                            Glide.with(mContext).load(HttpIP.IP_BASE + data.getObject().getOrder().getSysCoupon().getImg()).asBitmap()
                                    .error(R.mipmap.app_logo)
                                    .centerCrop()
                                    .into(orderContentImg);
                            //标题
                            orderContentTitle.setText(data.getObject().getOrder().getSysCoupon().getSysCouponName());
                            //全额
                            orderContentPrice.setText(data.getObject().getOrder().getSysCoupon().getCouponPrice() + "");
                            //通用范围
                            int couponType = data.getObject().getOrder().getSysCoupon().getCouponType();
                            //份数
                            if (data.getObject().getOrder().getOrderDetailsList() != null) {
                                // The quantity comes from the first detail entry only, replacing
                                // the default of 1.
                                couponCount = data.getObject().getOrder().getOrderDetailsList().get(0).getCount();
                            }
                            if (couponType == 1) {
                                orderContentCount.setText("指定店铺使用");
                            } else {
                                orderContentCount.setText("全场通用");
                            }
                            //有效期
                            orderContentDay.setText("有效期" + data.getObject().getOrder().getSysCoupon().getDays() + "天");

                            orderCount.setText(couponCount + "");
                            orderJian.setVisibility(View.GONE);
                            // For an existing order the quantity is fixed, so both buttons are
                            // made unclickable and minus stays hidden.
                            orderJian.setClickable(false);
                            orderJia.setClickable(false);
                            //订单总价
                            couponPrice = data.getObject().getOrder().getSysCoupon().getCouponPrice();
                            double allPirce = Math.round(couponPrice * couponCount * 100) / 100.0;
                            orderZongCout.setText("$" + allPirce);
                            orderZongPrice.setText("$" + allPirce);
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                    }
                }, false);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void initView() {
        // Creates and registers the SDK client that goConfirm later uses for isWXAppInstalled and
        // sendReq.
        api = WXAPIFactory.createWXAPI(OrderConformActivity.this, "YOUR_WX_APP_ID", false);//注册APPID
        api.registerApp("YOUR_WX_APP_ID");
        topTitle.setText("确认订单");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_conform;
    }

    @OnClick({R.id.top_back, R.id.order_jian, R.id.order_jia, R.id.order_zong_btn, R.id.pay_wx_ll, R.id.pay_zfb_ll})
    public void onViewClicked(View view) {
        // Single dispatcher for all six bound clickable views, selected by view id.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.order_jian:
                // Minus is visible only when the count is above 1, and it is hidden again once the
                // count reaches 1, so this branch never takes the count below 1.
                couponCount--;
                if (couponCount == 1) {
                    orderJian.setVisibility(View.GONE);
                } else {
                    orderJian.setVisibility(View.VISIBLE);
                }
                orderCount.setText(couponCount + "");

                // Same two-decimal rounding as in initData, applied to the new count.
                double allPirce = Math.round(couponPrice * couponCount * 100) / 100.0;
                orderZongCout.setText("$" + allPirce);
                orderZongPrice.setText("$" + allPirce);
                break;
            case R.id.order_jia:
                couponCount++;
                // After any increment the count is at least 2, so this always shows the minus
                // button.
                if (couponCount > 1) {
                    orderJian.setVisibility(View.VISIBLE);
                } else {
                    orderJian.setVisibility(View.GONE);
                }
                orderCount.setText(couponCount + "");

                double allPirce1 = Math.round(couponPrice * couponCount * 100) / 100.0;
                orderZongCout.setText("$" + allPirce1);
                orderZongPrice.setText("$" + allPirce1);
                break;
            case R.id.order_zong_btn:
                //确定支付
                //添加订单并确定支付
                int intType = getIntent().getIntExtra("intentType", 0);
                // The intent is read again on each click, so the path here matches the one
                // initData chose.
                if (intType == 1) {
                    SysCouponListsBean.ObjectBean.SysCouponListBean sysCouponBean =
                            (SysCouponListsBean.ObjectBean.SysCouponListBean) getIntent().getSerializableExtra("sysCouponBean");
                    // For a new purchase the order must first be created to obtain an orderId;
                    // goAddCoupon chains into goConfirm.
                    if (sysCouponBean != null) {
                        //添加订单
                        goAddCoupon(sysCouponBean.getSysCouponId(), couponCount);
                    }
                } else {
                    goConfirm();
                }
                break;
            case R.id.pay_wx_ll:
                // The two rows act as a radio pair: both checkboxes are set explicitly and payType
                // follows the choice.
                payWx.setChecked(true);
                payZfb.setChecked(false);
                payType = "WxPay";
                break;
            case R.id.pay_zfb_ll:
                payWx.setChecked(false);
                payZfb.setChecked(true);
                payType = "AliPay";
                break;
        }
    }

    /**
     * Creates the order on the server with the selected count. Only a code of 100 with a non-null
     * orderId stores that id and continues to payment; any other response ends the flow silently.
     */
    private void goAddCoupon(String sysCouponId, int couponCount) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_syscoupon_add.rm", Const.POST);
            mRequest.add("sysCouponId", sysCouponId);
            mRequest.add("count", couponCount + "");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<OrderConformBean>(mContext, true, OrderConformBean.class) {
                @Override
                public void doWork(OrderConformBean data, int code) {
                    if (code == 100) {
                        if (data.getObject().getOrderId() != null) {
                            orderId = data.getObject().getOrderId();
                            goConfirm();

                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception ex) {
        }
    }

    /**
     * Asks the server for payment parameters for orderId in the chosen payType; the response
     * decides which SDK gets called.
     */
    private void goConfirm() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "pay_sub.rm", Const.POST);
            mRequest.add("orderId", orderId);
            mRequest.add("payType", payType);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<PayBean>(mContext, true, PayBean.class) {
                @Override
                public void doWork(final PayBean payBean, int code) {
                    if (code == 100) {
                        // payType is read at response time, so a selection changed while the
                        // request was in flight decides the branch.
                        if (payType.equals("WxPay")) {
                            PayReq req = new PayReq();
                            req.appId = payBean.getObject().getAppId();
                            req.partnerId = payBean.getObject().getPartnerId();
                            req.prepayId = payBean.getObject().getPrepayId();
                            // packageValue is a fixed literal; every other PayReq field comes from
                            // the server response.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = payBean.getObject().getNonceStr();
                            req.timeStamp = payBean.getObject().getTimeStamp();
                            req.sign = payBean.getObject().getSign();

                            // If the app is not installed, only a toast is shown and no request is
                            // sent.
                            if (api.isWXAppInstalled()) {
                                api.sendReq(req);
                            } else {
                                toast("没有安装微信");
                            }
                        } else if (payType.equals("AliPay")) {
                            final Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(OrderConformActivity.this.mContext);
                                    // 调用支付接口，获取支付结果
                                    final Map<String, String> result = alipay.payV2(payBean.getObject().getUrl(), true);
                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    // Tags the message so handleMessage can recognise it as a
                                    // PayTask result.
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception ex) {
        }
    }


    /**
     * Message code used only between payRunnable and mHandler.
     */
    public final int SDK_PAY_FLAG = 100;

    /**
     * Created during activity construction with the no-argument constructor, so it runs on the
     * looper of that thread, the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult wraps the raw map returned by payV2 so the status can be read as a
                    // string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        // Stored without the rounding used for the displayed total, e.g. 12.5 × 3
                        // gives "37.5".
                        Const.MONEY = couponPrice * couponCount + "";
                        Intent intent=new Intent(mContext,PaySucceedActivity.class);
                        startActivity(intent);
                        // The activity closes after PaySucceedActivity starts, whereas on failure
                        // it stays open so the user can retry.
                        finish();
                    } else {
                        toast("支付失败");
                    }
                    break;
            }
        }
    };
}
