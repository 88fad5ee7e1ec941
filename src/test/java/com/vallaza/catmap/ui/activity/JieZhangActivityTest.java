/*
 * Tests the checkout screen, JieZhangActivity, together with the coupon picker and the settlement
 * screen it hands off to. The first test fills store 1's cart and waits for the total. It picks a
 * coupon in a separately built picker and passes the picker's result back by hand. It then
 * settles, and checks the resulting order and the emptied cart. Two further tests cover rounding
 * of decimal prices and a store whose cart is empty, which makes the screen close itself.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.bean.MineCouponListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class JieZhangActivityTest extends ServerTestCase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void checkoutTakesACouponAndSettlesTheCart() throws Exception {
        // Four of food 101 plus one of food 104 total 30.5, the price the screen must show.
        post("shoppingcart_add.rm", "restaurantId", "1", "foodId", "101", "count", "4");
        post("shoppingcart_add.rm", "restaurantId", "1", "foodId", "104", "count", "1");
        JieZhangActivity checkout = Robolectric.buildActivity(JieZhangActivity.class, new Intent()
                .putExtra("storeId", "1").putExtra("ct3Type_1", 1).putExtra("ct3Type_2", 0)).setup().get();
        RecyclerView lines = checkout.findViewById(R.id.recy);
        waitUntil(() -> "30.5".equals(text(checkout.findViewById(R.id.jiezhang_price))));
        // The two cart lines become two rows.
        assertEquals(2, lines.getAdapter().getItemCount());

        checkout.findViewById(R.id.jiezhang_youhuiquan).performClick();
        // The coupon button starts the picker for a result. The picker is built from that same
        // intent so that the result can be routed back.
        Intent pick = shadowOf(checkout).getNextStartedActivityForResult().intent;
        CouponCanUseredListActivity picker =
                Robolectric.buildActivity(CouponCanUseredListActivity.class, pick).setup().get();
        RecyclerView coupons = picker.findViewById(R.id.recy);
        waitUntil(() -> coupons.getAdapter().getItemCount() == 2);
        // the list comes whole: pulling up adds nothing (a second picker's load, queued after it, is seen first)
        pull(picker.findViewById(R.id.smartRefreshLayout), -300);
        CouponCanUseredListActivity again =
                Robolectric.buildActivity(CouponCanUseredListActivity.class, pick).setup().get();
        waitUntil(() -> ((RecyclerView) again.findViewById(R.id.recy)).getAdapter().getItemCount() == 2);
        // The first picker still holds two coupons after the pull up, so no further page was
        // added.
        assertEquals(2, coupons.getAdapter().getItemCount());
        View first = coupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新人满30减5", text(first.findViewById(R.id.item_coupon_name)));
        first.findViewById(R.id.sys_coupon_btn).performClick();
        assertEquals(101, shadowOf(picker).getResultCode());
        // Robolectric doesn't deliver results between activities built separately. The picker's
        // code 101 and its result intent are therefore handed to the checkout by hand.
        shadowOf(checkout).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        // The coupon takes 5 off: 30.5 − 5 = 25.5.
        assertEquals("25.5", text(checkout.findViewById(R.id.jiezhang_price)));

        checkout.findViewById(R.id.jiezhang_btn).performClick();
        SettieAccountsActivity settle = Robolectric.buildActivity(SettieAccountsActivity.class,
                shadowOf(checkout).getNextStartedActivity()).setup().get();
        assertEquals(". $25.5", text(settle.findViewById(R.id.jiezhang_price)));
        assertEquals("新人满30减5", text(settle.findViewById(R.id.jiezhang_coupon_name)));
        assertEquals(View.VISIBLE, settle.findViewById(R.id.jiezhang_ll_type_2).getVisibility());
        settle.findViewById(R.id.settie_accounts_btn).performClick();
        waitUntil(settle::isFinishing);
        Intent review = shadowOf(settle).getNextStartedActivity();
        assertEquals(PingJiaActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("storeId"));
        // The order is found through the id carried by the review intent. Its paid amount must
        // match the discounted total, and status 20 marks it as settled.
        State.Order order = server.state().user("").order(review.getStringExtra("orderId"));
        assertEquals(25.5, order.payAmountUsd, 0.001);
        assertEquals(20, order.status);
        // Settling clears store 1's cart.
        assertTrue(server.state().user("").cart("1").isEmpty());
    }

    @Test
    public void aTotalOfDecimalPricesIsShownToTheCent() throws Exception {
        post("shoppingcart_add.rm", "restaurantId", "2", "foodId", "203", "count", "3");
        // The line's price is overwritten after it was added, so the total is computed from 19.9.
        // In double arithmetic, 3 × 19.9 is 59.699999999999996, so the expected "59.7" checks that
        // the total is shown to the cent.
        server.state().user("").cartLine("203").price = 19.9;
        JieZhangActivity checkout = Robolectric.buildActivity(JieZhangActivity.class,
                new Intent().putExtra("storeId", "2")).setup().get();
        waitUntil(() -> !text(checkout.findViewById(R.id.jiezhang_price)).isEmpty());
        assertEquals("59.7", text(checkout.findViewById(R.id.jiezhang_price)));
        checkout.findViewById(R.id.jiezhang_youhuiquan).performClick();
        // The coupon is built by Gson with only couponPrice set. This is enough for the total to
        // drop by 5: 59.7 − 5 = 54.7.
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("couponBean", new Gson().fromJson("{\"couponPrice\":5}",
                        MineCouponListBean.ObjectBean.CouponListBean.class)));
        assertEquals("54.7", text(checkout.findViewById(R.id.jiezhang_price)));
        // Deletes the line so that store 2's cart isn't left holding the altered price.
        post("shoppingcart_delete.rm", "shoppingCartId", server.state().user("").cartLine("203").shoppingCartId);
    }

    @Test
    public void anEmptyCartHasNothingToSettle() {
        JieZhangActivity checkout = Robolectric.buildActivity(JieZhangActivity.class,
                new Intent().putExtra("storeId", "4")).setup().get();
        // Store 4 has no cart lines, so the screen finishes itself after showing the toast.
        waitUntil(checkout::isFinishing);
        assertTrue(ShadowToast.showedToast("暂无需要结账的订单~"));
    }
}
