/*
 * Drives the menu screen CaiDanActivity. It adds and removes dishes from the menu list and from
 * the cart popup, switches food type, clears the cart and goes on to the service screen. After
 * each step it checks the badge count, the total text and the cart the server stored. cart()
 * renders the server's cart for store "6" of user "" as "name xcount;" in stored order. The
 * decimal test seeds a store-8 cart line over HTTP, then changes its price directly in server
 * state.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CaiDanActivityTest extends ServerTestCase {

    /**
     * Clicks view id inside the row laid out at that adapter position; it throws if that row is
     * not laid out.
     */
    private static void click(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Gives an empty string when the cart has no lines, which is what the check after clearing
     * expects.
     */
    private String cart() {
        StringBuilder lines = new StringBuilder();
        server.state().user("").cart("6").forEach(line ->
                lines.append(line.foodNameEn).append(" x").append(line.count).append(";"));
        return lines.toString();
    }

    @Test
    public void menuAndCartPopupAddRemoveAndClearTheirOwnLines() {
        CaiDanActivity activity = Robolectric.buildActivity(CaiDanActivity.class,
                new Intent().putExtra("storeId", "6")).setup().get();
        RecyclerView types = activity.findViewById(R.id.left_recy);
        RecyclerView foods = activity.findViewById(R.id.right_recy);
        TextView badge = activity.findViewById(R.id.shop_car_count);
        TextView total = activity.findViewById(R.id.show_pop);
        // The first food type's two dishes arrive from the server asynchronously; the left list
        // then holds four food types.
        waitUntil(() -> foods.getAdapter().getItemCount() == 2);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("请您点餐", total.getText().toString());

        // the noodle soup first, so the cart's lines come in the other order than the menu's
        click(foods, 1, R.id.right_jia);
        waitUntil(() -> "1".equals(badge.getText().toString()));
        click(foods, 0, R.id.right_jia);
        waitUntil(() -> "2".equals(badge.getText().toString()));
        // With one of each dish in the cart, the total is $8.0.
        assertEquals("$8.0", total.getText().toString());

        total.performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView lines = popup.findViewById(R.id.pop_recy);
        shadowOf(Looper.getMainLooper()).idle();
        // Plus on the popup's first line, the soup added first, raises the soup to two. The total
        // goes from $8.0 to $13.0, so the soup is $5.0 and the scallion noodles $3.0.
        click(lines, 0, R.id.car_jia);
        waitUntil(() -> "3".equals(badge.getText().toString()));
        assertEquals("Pork Chop Noodle Soup x2;Scallion Oil Noodles x1;", cart());
        assertEquals("$13.0", total.getText().toString());

        // Minus on menu row 0, the scallion noodles with a count of 1, removes that line entirely
        // and drops the badge to 2.
        click(foods, 0, R.id.right_jian);
        waitUntil(() -> "2".equals(badge.getText().toString()));
        assertEquals("Pork Chop Noodle Soup x2;", cart());
        // minus on a dish no longer in the cart: the refusal's reason is toasted
        click(foods, 0, R.id.right_jian);
        waitUntil(() -> ShadowToast.showedToast("购物车里没有这道菜"));

        // another food type's dishes
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Selecting type row 3 replaces the right list: it still has two rows, but the first is
        // now Fried Egg.
        waitUntil(() -> foods.getAdapter().getItemCount() == 2
                && "Fried Egg".equals(((TextView) foods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.right_content_name)).getText().toString()));

        popup.findViewById(R.id.pop_clear).performClick();
        // Clearing resets the total to the "请您点餐" prompt and hides the badge instead of showing 0.
        waitUntil(() -> "请您点餐".equals(total.getText().toString()));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("", cart());
        // the reload after clearing shows each food type once, with the hot-sell dishes
        waitUntil(() -> !texts(foods, R.id.right_content_name).contains("Fried Egg"));
        assertEquals(4, types.getAdapter().getItemCount());

        activity.findViewById(R.id.diancai_btn).performClick();
        // Pressing diancai_btn shows a dialog whose "确认" button starts CanTingActivity with the
        // same store id.
        clickButton(ShadowDialog.getLatestDialog(), "确认");
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanTingActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("6", service.getStringExtra("storeId"));
    }

    @Test
    public void aCartOfDecimalPricesTotalsToTheCent() throws Exception {
        post("shoppingcart_add.rm", "restaurantId", "8", "foodId", "801", "count", "3");
        // The price is changed after the add, so the line is 3 at 19.9. In double arithmetic 3 ×
        // 19.9 is 59.699999999999996, so showing "$59.7" requires the total to be rounded to the
        // cent.
        server.state().user("").cartLine("801").price = 19.9;
        CaiDanActivity activity = Robolectric.buildActivity(CaiDanActivity.class,
                new Intent().putExtra("storeId", "8")).setup().get();
        TextView badge = activity.findViewById(R.id.shop_car_count);
        waitUntil(() -> "3".equals(badge.getText().toString()));
        assertEquals("$59.7", ((TextView) activity.findViewById(R.id.show_pop)).getText().toString());
        // The server lives for the whole run, so the seeded line is deleted to leave the user's
        // store-8 cart empty for later tests.
        post("shoppingcart_delete.rm", "shoppingCartId", server.state().user("").cartLine("801").shoppingCartId);
    }
}
