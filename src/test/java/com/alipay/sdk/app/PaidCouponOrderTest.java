/*
 * Pays for a coupon order end to end. It creates the order over HTTP, opens it in
 * OrderConformActivity, chooses Alipay and pays. It then builds PaySucceedActivity from the intent
 * the finished screen started. There it checks that the first nearby-restaurant row opens a store
 * the server knows under the same name, and that back leads to MainActivity. The static
 * PayTask.answer is set before paying and reset after each test.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.activity.OrderConformActivity;
import com.vallaza.catmap.ui.activity.PaySucceedActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** In the Alipay stand-in's package: only a test may make it answer paid. */
public class PaidCouponOrderTest extends ServerTestCase {

    @After
    public void unpaidAgain() {
        // PayTask.answer is static, so without this the answer set in one test would carry into
        // every later test in the same run.
        PayTask.answer = null;
    }

    @Test
    public void aPaidOrderShowsNearbyRestaurants() throws Exception {
        PayTask.answer = Map.of("resultStatus", "9000", "result", "{}", "memo", "");
        // The order is created directly on the server so that its id can be handed to the screen
        // as the "orderId" extra.
        String orderId = post("order_syscoupon_add.rm", "sysCouponId", "8", "count", "1")
                .getAsJsonObject("object").get("orderId").getAsString();
        OrderConformActivity activity = Robolectric.buildActivity(OrderConformActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // The total is loaded asynchronously from the server, so the test waits for it before
        // paying; otherwise the pay click could run before the order is known.
        waitUntil(() -> "$16.0".equals(((TextView) activity.findViewById(R.id.order_zong_price)).getText().toString()));
        activity.findViewById(R.id.pay_zfb_ll).performClick();
        // Runs the work queued by choosing the payment method before the pay button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.order_zong_btn).performClick();
        waitUntil(activity::isFinishing);

        PaySucceedActivity paid = Robolectric.buildActivity(PaySucceedActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView restaurants = paid.findViewById(R.id.recy);
        waitUntil(() -> restaurants.getAdapter().getItemCount() >= 2);
        String name = ((TextView) restaurants.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.home_store_name)).getText().toString();
        restaurants.findViewHolderForAdapterPosition(0).itemView.performClick();
        String storeId = shadowOf(paid).getNextStartedActivity().getStringExtra("storeId");
        // The storeId extra of the clicked row and the name shown on that row must belong to the
        // same restaurant in the server's state.
        assertTrue(server.state().restaurants().stream()
                .anyMatch(r -> r.restaurantId.equals(storeId) && r.restaurantNameCn.equals(name)));
        paid.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }
}
