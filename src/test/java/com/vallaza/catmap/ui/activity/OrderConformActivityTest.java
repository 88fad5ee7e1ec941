/*
 * Tests OrderConformActivity in two ways: buying a system coupon passed in through the intent, and
 * showing an existing unpaid order looked up by id. A coupon priced 8 drives the totals: 2 × 8 =
 * 16.0 in the first test and 3 × 8 = 24.0 in the second. Placing the order creates an unpaid order
 * on the server even though each payment route then fails in this environment.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class OrderConformActivityTest extends ServerTestCase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Idles the main looper after the click so that the work the click posts has run before the
     * next assertion.
     */
    private static void click(OrderConformActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCouponOrderIsPlacedAndNeitherPaymentServiceCanBeHad() {
        SysCouponListsBean.ObjectBean.SysCouponListBean coupon = new SysCouponListsBean.ObjectBean.SysCouponListBean();
        coupon.setSysCouponId("1");
        coupon.setSysCouponName("小笼馆10元代金券");
        coupon.setCouponPrice(8);
        // Type 1 is the case whose description is checked on the next line.
        coupon.setCouponType(1);
        OrderConformActivity activity = Robolectric.buildActivity(OrderConformActivity.class, new Intent()
                .putExtra("intentType", 1).putExtra("sysCouponBean", coupon)).setup().get();
        assertEquals("指定店铺使用", text(activity.findViewById(R.id.order_content_count)));
        click(activity, R.id.order_jia);
        // Count 2 at 8 each gives the 16.0 total.
        assertEquals("2", text(activity.findViewById(R.id.order_count)));
        assertEquals("$16.0", text(activity.findViewById(R.id.order_zong_price)));
        int orders = server.state().user("").orders().size();

        click(activity, R.id.order_zong_btn);
        waitUntil(() -> ShadowToast.showedToast("没有安装微信"));
        // Index 0 is read as the order just placed.
        State.Order order = server.state().user("").orders().get(0);
        assertEquals(orders + 1, server.state().user("").orders().size());
        assertEquals("SysCoupon", order.orderType);
        assertEquals(2, order.count);
        assertEquals(16.0, order.payAmountUsd, 0.001);
        // Status 0 means the order was created but not paid.
        assertEquals(0, order.status);

        // Switches the payment route before placing the order again. The second route fails too,
        // and the activity stays open.
        click(activity, R.id.pay_zfb_ll);
        click(activity, R.id.order_zong_btn);
        waitUntil(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsShownForPayment() throws Exception {
        // Coupon 7 is ordered three times through the endpoint, so the screen must show a count of
        // 3 and 3 × 8 = 24.0.
        String orderId = post("order_syscoupon_add.rm", "sysCouponId", "7", "count", "3")
                .getAsJsonObject("object").get("orderId").getAsString();
        OrderConformActivity activity = Robolectric.buildActivity(OrderConformActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        waitUntil(() -> "全场通用10元券".equals(text(activity.findViewById(R.id.order_content_title))));
        assertEquals("3", text(activity.findViewById(R.id.order_count)));
        assertEquals("全场通用", text(activity.findViewById(R.id.order_content_count)));
        assertEquals("有效期30天", text(activity.findViewById(R.id.order_content_day)));
        assertEquals("$24.0", text(activity.findViewById(R.id.order_zong_price)));
    }
}
