/*
 * Opens the dish detail screen for product 302 against the stub server and checks the Chinese
 * name, English name and price it loads. It then taps the top-right icon twice and checks in the
 * server's state that the favourite flag flips and then flips back. The starting flag is read
 * before the first tap, so the test holds whatever value the data begins with.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailActivityTest extends ServerTestCase {

    @Test
    public void dishIsShownAndItsFavouriteTurnsOnAndOff() {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", "302")).setup().get();
        TextView name = activity.findViewById(R.id.product_name);
        waitUntil(() -> "油爆虾".equals(name.getText().toString()));
        assertEquals("Crispy Fried River Shrimp",
                ((TextView) activity.findViewById(R.id.product_name_en)).getText().toString());
        assertEquals("$18", ((TextView) activity.findViewById(R.id.product_price)).getText().toString());
        boolean before = server.state().user("").collected("Food", "302");

        activity.findViewById(R.id.top_right_iv).performClick();
        waitUntil(() -> ShadowToast.showedToast("成功!"));
        assertEquals(!before, server.state().user("").collected("Food", "302"));
        // The second wait looks for the same success text as the first. Without this reset the
        // first tap's toast would satisfy it at once, before the second request has finished.
        ShadowToast.reset();
        activity.findViewById(R.id.top_right_iv).performClick();
        waitUntil(() -> ShadowToast.showedToast("成功!"));
        assertEquals(before, server.state().user("").collected("Food", "302"));
    }
}
