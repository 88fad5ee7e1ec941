/*
 * Shows a store's shopping cart with its total price, lets the user pick a coupon, and moves on to
 * settlement. initView builds the list and its adapter; both share mList. initData fetches the
 * cart for the storeId extra, and its onFinally sums price times count into allPrice and shows the
 * total. mAdapter must exist before that callback runs, because the callback calls
 * notifyDataSetChanged. A coupon chosen in CouponCanUseredListActivity returns through
 * onActivityResult, and its amount is taken off allPrice for display. The settle button sends the
 * shown price text, the coupon, and the store and type extras to SettieAccountsActivity.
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
import com.vallaza.catmap.ui.adapter.JieZhangAdapter;
import com.vallaza.catmap.ui.bean.MineCouponListBean;
import com.vallaza.catmap.ui.bean.ShopCarsBean;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JieZhangActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.jiezhang_youhuiquan)
    TextView jiezhangYouhuiquan;
    @BindView(R.id.jiezhang_price)
    TextView jiezhangPrice;
    @BindView(R.id.jiezhang_btn)
    TextView jiezhangBtn;
    /**
     * Shared with JieZhangAdapter, so it is cleared and refilled in place rather than replaced.
     */
    List<ShopCarsBean.ObjectBean.ShoppingCartListBean> mList = new ArrayList<>();
    private JieZhangAdapter mAdapter;
    /**
     * Null until a coupon comes back from the coupon list. It is passed on to settlement as it is,
     * null included.
     */
    private MineCouponListBean.ObjectBean.CouponListBean couponBean;
    /**
     * Cart total summed in onFinally. Coupon discounts change only the displayed text and are
     * never stored here.
     */
    private double allPrice;

    @Override
    protected void initData() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "shoppingcart_list.rm", Const.POST);
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<ShopCarsBean>(mContext, true, ShopCarsBean.class) {
                @Override
                public void doWork(ShopCarsBean data, int code) {
                    // Clearing first stops a repeated load from listing items twice. A null cart
                    // list leaves mList empty.
                    mList.clear();
                    List<ShopCarsBean.ObjectBean.ShoppingCartListBean> cartList = data.getObject().getShoppingCartList();
                    if (cartList != null) mList.addAll(cartList);
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // onFinally runs after doWork, so the sum sees the freshly filled list.
                    // Example: an item at 12.5 with count 2 and one at 5 with count 1 give 12.5*2
                    // + 5*1 = 30.0.
                    if (!mList.isEmpty()) {
                        for (int i = 0; i < mList.size(); i++) {
                            allPrice = allPrice + (mList.get(i).getPrice() * mList.get(i).getCount());
                        }
                    } else {
                        // An empty cart shows a toast and closes the screen. The lines below still
                        // run as it closes.
                        toast("暂无需要结账的订单~");
                        finish();
                    }
                    // Shows the double rounded to the cent, so 30.0 appears as "30.0" and 3 x 19.9 as
                    // "59.7". The settle button forwards this text as-is.
                    jiezhangPrice.setText(Math.round(allPrice * 100) / 100.0 + "");
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        topTitle.setText("结账");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new JieZhangAdapter(mContext, R.layout.item_jiezhang_content, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // position indexes mList directly. This holds because the adapter was built on the
                // same list.
                intent.putExtra("productId", mList.get(position).getFoodId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_jiezhang;
    }

    @OnClick({R.id.top_back, R.id.jiezhang_youhuiquan, R.id.jiezhang_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.jiezhang_youhuiquan:
                Intent intent = new Intent(mContext,CouponCanUseredListActivity.class);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                // Request code 100 is matched in onActivityResult together with result code 101.
                startActivityForResult(intent,100);
                break;
            case R.id.jiezhang_btn:
                Intent intent1 = new Intent(mContext, SettieAccountsActivity.class);
                intent1.putExtra("storeId", getIntent().getStringExtra("storeId"));
                intent1.putExtra("ct3Type_1", getIntent().getIntExtra("ct3Type_1", 0));
                intent1.putExtra("ct3Type_2", getIntent().getIntExtra("ct3Type_2", 0));
                intent1.putExtra("couponBean", couponBean);
                // The price is sent as the displayed text, so after a coupon it is the discounted
                // figure.
                intent1.putExtra("jiezhangPrice", jiezhangPrice.getText().toString().trim());
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With & both comparisons are evaluated. Only the pair 100 and 101 applies a coupon.
        if (requestCode == 100 & resultCode == 101) {
            couponBean = (MineCouponListBean.ObjectBean.CouponListBean) data.getSerializableExtra("couponBean");
            if (couponBean != null) {
                // Example: allPrice 30.0 and a coupon of 8.35 give round(2165.0)/100.0 = 21.65.
                // Each coupon is subtracted from allPrice, not from the last shown figure, so a
                // second pick replaces the first.
                double price = Math.round((allPrice - couponBean.getCouponPrice()) * 100) / 100.0;
                jiezhangPrice.setText(""+price);
            }
        }
    }
}
