/*
 * Drives the system coupon screen against the stub server. It waits for the three coupons to load,
 * then checks that buying while logged out routes to login. After logging in it buys again and
 * builds the order confirmation screen from the captured intent to check its title and price.
 * Last, it opens the usage-notes popup and checks the page loaded into its web view.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class SysCouponListActivityTest extends ServerTestCase {

    @Test
    public void couponsListALoggedInUserBuysOneAndTheUsageNotesShow() {
        SysCouponListActivity activity = Robolectric.buildActivity(SysCouponListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        // The list is filled asynchronously from the server, so the count is polled rather than
        // read right after setup.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("全场通用10元券", "全场通用20元券", "全场通用50元券"), texts(list, R.id.item_coupon_name));

        // Position 1 is the second coupon, the one whose name the confirmation screen must show
        // below.
        View buy = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sys_coupon_btn);
        buy.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The same button is clicked again after login, because the first click only started the
        // login screen and placed no order.
        logIn(login);
        buy.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConformActivity.class.getName(), order.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so reading 1 proves the list
        // screen set it.
        assertEquals(1, order.getIntExtra("intentType", 0));
        OrderConformActivity confirm = Robolectric.buildActivity(OrderConformActivity.class, order).setup().get();
        assertEquals("全场通用20元券", ((TextView) confirm.findViewById(R.id.order_content_title)).getText());
        assertEquals("16.0", ((TextView) confirm.findViewById(R.id.order_content_price)).getText());

        // the notes came with the screen, before the login's round trip
        activity.findViewById(R.id.top_right_text).performClick();
        // The popup is read from the application shadow, which records popups shown from any
        // window.
        PopupWindow notes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notes.isShowing());
        WebView page = notes.getContentView().findViewById(R.id.dialog_wb);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("优惠券使用说明"));
    }
}
