/*
 * Lists the user's orders on two tabs built on MineTabListActivity. initView makes an adapter for
 * each backing list, wires their button callbacks and hands titles, lists and adapters to
 * initTabs. load posts the page number to order_list.rm on tab 0 and to coupon_share_list.rm
 * otherwise. Each reply goes to a Rows listener, whose rows method picks that reply's list so the
 * base class can add it to the tab's list. Order taps open a review, payment or restaurant screen,
 * and coupon taps open a share.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.ui.adapter.OrderContent1Adapter;
import com.vallaza.catmap.ui.adapter.OrderContentAdapter;
import com.vallaza.catmap.ui.bean.OrderBean;
import com.vallaza.catmap.ui.bean.OrderKanJiaBean;
import com.vallaza.catmap.ui.utils.ShareUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the orders of every status (order_list.rm), and on the second tab the bargain coupons taken to share
 * (coupon_share_list.rm) with the time left and the amounts bargained.
 */
public class OrderListActivity extends MineTabListActivity {

    /**
     * Both lists are shared by reference with their adapters and with initTabs, and Rows fills
     * them in place, so they must never be swapped for new list objects.
     */
    private List<OrderBean.ObjectBean.OrderListBean> orderList = new ArrayList<>();
    private List<OrderKanJiaBean.ObjectBean.CouponListBean> kanJiaList = new ArrayList<>();

    @Override
    protected void initView() {
        OrderContentAdapter orderAdapter = new OrderContentAdapter(mContext, R.layout.item_order_content, orderList);
        orderAdapter.setonSwipeListener(new OrderContentAdapter.onSwipeListener() {
            // Tapping an order's first button does nothing on this screen.
            @Override
            public void onBtn1Click(int pos) {
            }

            /** 去评价 on a meal, 付款 on an unpaid coupon order, 使用 on a paid one. */
            @Override
            public void onBtn2Click(int pos) {
                OrderBean.ObjectBean.OrderListBean order = orderList.get(pos);
                // orderType ShoppingCart goes to the review screen with the order and restaurant
                // ids. Any other type is routed by payStatus: 0 opens the order confirmation to
                // pay, and any other value opens the restaurant.
                if (order.getOrderType().equals("ShoppingCart")) {
                    Intent intent = new Intent(mContext, PingJiaActivity.class);
                    intent.putExtra("orderId", order.getOrderId());
                    intent.putExtra("storeId", order.getRestaurantId());
                    startActivity(intent);
                } else if (order.getPayStatus() == 0) {
                    startActivity(new Intent(mContext, OrderConformActivity.class).putExtra("orderId", order.getOrderId()));
                } else {
                    openStore(order.getRestaurantId());
                }
            }

            @Override
            public void onContentClick(int pos) {
                openStore(orderList.get(pos).getRestaurantId());
            }
        });
        OrderContent1Adapter kanJiaAdapter = new OrderContent1Adapter(mContext, R.layout.item_order_kanjia, kanJiaList);
        kanJiaAdapter.setonSwipeListener(new OrderContent1Adapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int position) {
                // position indexes kanJiaList, the same list the coupon adapter shows. The share
                // image is IP_BASE plus the coupon's img path, the page link carries its
                // sysCouponId, and the coupon name is passed twice, in both remaining text
                // arguments.
                OrderKanJiaBean.ObjectBean.CouponListBean coupon = kanJiaList.get(position);
                new ShareUtils(mContext).umShare(3, mContext, HttpIP.IP_BASE + coupon.getImg(),
                        "http://www.shop-demo.example/weixin/to_bargain.wx?couponId=" + coupon.getSysCouponId(),
                        coupon.getCouponName(), coupon.getCouponName());
            }
        });
        initTabs("我的订单", new String[]{"全部订单", "砍价订单"}, new List[]{orderList, kanJiaList},
                new RecyclerView.Adapter[]{orderAdapter, kanJiaAdapter});
    }

    /** The restaurant's page, or the partner restaurants for an order good at all of them. */
    private void openStore(String restaurantId) {
        // TextUtils.isEmpty also treats null as empty, so an order with no restaurant id opens
        // ZhuanXiangActivity instead of a single restaurant's page.
        if (TextUtils.isEmpty(restaurantId)) {
            startActivity(new Intent(mContext, ZhuanXiangActivity.class));
        } else {
            startActivity(new Intent(mContext, StoreDetailActivity.class).putExtra("storeId", restaurantId));
        }
    }

    @Override
    protected void load(int page) {
        // The base class sets tab when a tab is selected; any value other than 0 means the coupon
        // tab.
        if (tab == 0) {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_list.rm", Const.POST);
            mRequest.add("page", page);
            // Rows records the shown tab and the current page when it is constructed, so it is
            // created here, after initData has advanced the page. The reply then lands in the list
            // it was asked for, even if the user switches tabs meanwhile.
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<OrderBean>(OrderBean.class) {
                @Override
                protected List rows(OrderBean data) {
                    // Only the reply's list is returned; Rows decides whether page 1 clears the
                    // old rows first.
                    return data.getObject().getOrderList();
                }
            }, false);
        } else {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "coupon_share_list.rm", Const.POST);
            mRequest.add("page", page);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<OrderKanJiaBean>(OrderKanJiaBean.class) {
                @Override
                protected List rows(OrderKanJiaBean data) {
                    return data.getObject().getCouponList();
                }
            }, false);
        }
    }
}
