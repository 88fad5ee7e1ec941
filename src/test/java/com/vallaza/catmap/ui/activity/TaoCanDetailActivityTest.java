/*
 * Opens the package detail screen with a store name and package id passed as extras, and waits for
 * its six dishes to load. It checks the header fields and which of the two action views is shown.
 * It then records the package's sale count on the stub server and taps buy. Once the screen
 * finishes, it checks the success toast, the new order in the server state and that the sale count
 * rose by one.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class TaoCanDetailActivityTest extends ServerTestCase {

    @Test
    public void packageIsShownAndBoughtAsAnOrderToConsume() {
        // The store name reaches the screen only through the extra, so the name view must echo it
        // unchanged.
        String storeName = "新天地本帮菜 (Xintiandi Shanghainese Kitchen)";
        TaoCanDetailActivity activity = Robolectric.buildActivity(TaoCanDetailActivity.class,
                new Intent().putExtra("storeName", storeName).putExtra("packpageId", "2")).setup().get();
        LinearLayout dishes = activity.findViewById(R.id.taocan_caipin_ll);
        waitUntil(() -> dishes.getChildCount() == 6);
        assertEquals("本帮四人家宴", ((TextView) activity.findViewById(R.id.taocan_name)).getText().toString());
        assertEquals(storeName, ((TextView) activity.findViewById(R.id.store_name)).getText().toString());
        assertEquals("$88", ((TextView) activity.findViewById(R.id.taocan_gou_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.taocan_yuyue).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.taocan_xiaofei).getVisibility());
        assertEquals("本帮红烧肉(Shanghai Braised Pork Belly)   1份",
                ((TextView) dishes.getChildAt(0).findViewById(R.id.caiping_name)).getText().toString());
        // Read before the purchase so the later check compares with a baseline rather than a fixed
        // number.
        int sales = server.state().deal("2").saleCount;

        activity.findViewById(R.id.taocan_gou_btn).performClick();
        // The activity finishes itself once the purchase reply arrives; waiting for that keeps the
        // server checks from running before the order exists.
        waitUntil(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("成功!"));
        State.Order order = server.state().user("").orders().get(0);
        assertEquals("本帮四人家宴", order.orderName);
        assertEquals(1, order.status);
        assertEquals(sales + 1, server.state().deal("2").saleCount);
    }
}
