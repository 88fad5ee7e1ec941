/*
 * Shows one food item, fetched from the server by the "productId" intent extra, and lets the top
 * right icon add it to or remove it from collections. initData fills the image, names, price and
 * description and sets isCollection from the response. goCollect reads isCollection to choose the
 * add or delete endpoint, and flips it after a code 100 answer. Both places set the icon from
 * isCollection, so the flag and the icon stay in step.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.vallaza.catmap.ui.bean.FoodDetailBean;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class ProductDetailActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.product_img)
    XCRoundRectImageView productImg;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_en)
    TextView productNameEn;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_info)
    TextView productInfo;
    /**
     * A value of 1 selects the delete endpoint and the xiangqingdianjizhuangtai icon. Any other
     * value selects add, including the default 0 before the details arrive.
     */
    private int isCollection;

    /**
     * The views are filled only on code 100. Any other answer leaves the icon and text set by
     * initView.
     */
    @Override
    protected void initData() {

        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "food_details.rm", Const.POST);
            mRequest.add("foodId", getIntent().getStringExtra("productId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<FoodDetailBean>(mContext, true, FoodDetailBean.class) {
                @Override
                public void doWork(FoodDetailBean data, int code) {
                    if (code == 100) {
                        isCollection = data.getObject().getFood().getIsCollecon();

                        if (isCollection == 1) {
                            topRightIv.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                        } else {
                            topRightIv.setImageResource(R.mipmap.xiangqingshoucang);

                        }
                        // Loaded as a bitmap and center-cropped into the rounded image view. The
                        // path is relative to IP_BASE.
                        Glide.with(mContext).load(HttpIP.IP_BASE + data.getObject().getFood().getHead()).asBitmap().centerCrop().into(productImg);
                        productName.setText(data.getObject().getFood().getFoodNameCn());
                        productNameEn.setText(data.getObject().getFood().getFoodNameEn());
                        // The price is shown as sent by the server, with a dollar sign in front.
                        productPrice.setText("$" + data.getObject().getFood().getPrice());
                        // The description shown is the English synopsis field.
                        productInfo.setText(data.getObject().getFood().getSynopsisEn());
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

    @Override
    protected void initView() {
        topTitle.setText("商品详情");
        // store_sc is shown until the response to initData replaces it with the icon for the
        // current isCollection.
        topRightIv.setImageResource(R.mipmap.store_sc);
        topRightIv.setVisibility(View.VISIBLE);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_product_detail;
    }

    /**
     * Both header controls are routed here and told apart by id.
     */
    @OnClick({R.id.top_back, R.id.top_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_iv:
                goCollect();
                break;
        }
    }

    /**
     * Adds or removes this food item depending on isCollection. Either request carries the same
     * productId extra and the type "Food".
     */
    private void goCollect() {
        try {
            if (isCollection == 1) {
                //取消
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_delete.rm", Const.POST);
            } else {
                //添加
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_add.rm", Const.POST);
            }
            mRequest.add("targetId",getIntent().getStringExtra("productId"));
            mRequest.add("targetType","Food");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        // The flag flips only on code 100. For example, isCollection 0 becomes 1
                        // and the icon switches to xiangqingdianjizhuangtai.
                        if(isCollection == 1){
                            isCollection = 0 ;
                            topRightIv.setImageResource(R.mipmap.xiangqingshoucang);
                        }else {
                            isCollection = 1 ;
                            topRightIv.setImageResource(R.mipmap.xiangqingdianjizhuangtai);
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Shows the server's info text for any code other than 100, and a fixed
                    // success text for 100.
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
}
