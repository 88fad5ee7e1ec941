/*
 * Tests the screen that lists orders waiting for a review. Each test first places orders through
 * the server's cart and order endpoints, then builds the activity under Robolectric and waits for
 * its list to fill. The first test checks the row texts, and that a row's button starts
 * PingJiaActivity for that row's order. The second test checks paging through the refresh layout.
 * A page that fails to load is requested again on the next pull up, and a refresh's first page
 * replaces the rows even when a pull up follows it at once.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.constant.HttpIP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DianPingListActivityTest extends ServerTestCase {

    /**
     * Reads the text of view id in the row at position. findViewHolderForAdapterPosition gives
     * null for a row that isn't laid out, so callers first wait until the adapter holds the rows.
     */
    private static String text(RecyclerView list, int position, int id) {
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getText().toString();
    }

    @Test
    public void completedOrdersAwaitTheirReview() throws Exception {
        post("shoppingcart_add.rm", "restaurantId", "5", "foodId", "501", "count", "2");
        // The first order holds two of food 501 from restaurant 5. Its id is kept so the review
        // intent can be matched against it later.
        String first = post("order_shoppingcart_add.rm", "restaurantId", "5")
                .getAsJsonObject("object").get("orderId").getAsString();
        post("shoppingcart_add.rm", "restaurantId", "6", "foodId", "601", "count", "1");
        post("shoppingcart_add.rm", "restaurantId", "6", "foodId", "605", "count", "1");
        String second = post("order_shoppingcart_add.rm", "restaurantId", "6")
                .getAsJsonObject("object").get("orderId").getAsString();

        DianPingListActivity activity = Robolectric.buildActivity(DianPingListActivity.class).setup().get();
        RecyclerView orders = activity.findViewById(R.id.recy);
        waitUntil(() -> orders.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, activity.findViewById(R.id.heard_list_none).getVisibility());
        // Row 0 is the later, two-line order, so the newest order is listed first. Its quantity
        // adds both lines: 1 + 1 = 2.
        assertEquals("葱油拌面等2道菜", text(orders, 0, R.id.dianping_item_title));
        assertEquals("数量：2", text(orders, 0, R.id.dianping_item_content));
        assertEquals("$5.5", text(orders, 0, R.id.dianping_item_price));
        assertEquals("罗汉斋", text(orders, 1, R.id.dianping_item_title));
        assertEquals("$18.0", text(orders, 1, R.id.dianping_item_price));

        // Row 1 is the first order, so the started intent must carry that order's id and
        // restaurant 5.
        orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dianping_item_btn).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(PingJiaActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(first, review.getStringExtra("orderId"));
        assertEquals("5", review.getStringExtra("storeId"));
        // 20 is the status an order has after checkout. The second test counts orders with this
        // status as the ones the list can show.
        assertEquals(20, server.state().user("").order(second).status);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefreshReplacesTheRows() throws Exception {
        // Eleven orders give more than one page, since a full first page here is 10 rows.
        for (int i = 0; i < 11; i++) {
            post("shoppingcart_add.rm", "restaurantId", "5", "foodId", "503", "count", "1");
            post("order_shoppingcart_add.rm", "restaurantId", "5");
        }
        // Counts every status-20 order in the user's state, including any left by earlier tests.
        // Two pages then show min(20, waiting) rows: for example, 11 waiting orders give 11 rows,
        // and 25 give 20.
        long waiting = server.state().user("").orders().stream().filter(order -> order.status == 20).count();
        DianPingListActivity activity = Robolectric.buildActivity(DianPingListActivity.class).setup().get();
        RecyclerView orders = activity.findViewById(R.id.recy);
        View layout = activity.findViewById(R.id.smartRefreshLayout);
        waitUntil(() -> orders.getAdapter().getItemCount() == 10);

        // page 2 fails for want of a network; the next pull asks for it again
        orders.scrollBy(0, 100000);
        // Nothing listens on port 1, so the request for page 2 fails and the toast the next line
        // waits for is shown.
        HttpIP.IP = "http://127.0.0.1:1/";
        pull(layout, -300);
        waitUntil(() -> ShadowToast.showedToast("网络连接失败"));
        // The base address has to be restored before the next pull. Otherwise the retry, and every
        // later test, would hit the dead port.
        HttpIP.IP = HttpIP.IP_BASE;
        pull(layout, -300);
        waitUntil(() -> orders.getAdapter().getItemCount() > 10);
        assertEquals(Math.min(20, waiting), orders.getAdapter().getItemCount());

        // a refresh, then a pull up before page 1 is back: page 1 still replaces the rows
        orders.scrollBy(0, -100000);
        // A positive distance pulls down for a refresh, and a negative one pulls up for the next
        // page.
        pull(layout, 300);
        orders.scrollBy(0, 100000);
        pull(layout, -300);
        // a later screen's load, queued after both, comes back after them
        RecyclerView later = Robolectric.buildActivity(DianPingListActivity.class).setup().get().findViewById(R.id.recy);
        waitUntil(() -> later.getAdapter().getItemCount() == 10);
        // If the refreshed page 1 had been appended rather than replacing the rows, the count here
        // would be higher than min(20, waiting).
        assertEquals(Math.min(20, waiting), orders.getAdapter().getItemCount());
    }
}
