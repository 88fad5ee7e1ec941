/*
 * Tests PingJiaSucceedActivity. Tapping its first listed restaurant opens StoreDetailActivity for
 * a restaurant whose id and name both match the server state, and the back button finishes the
 * screen and starts MainActivity.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PingJiaSucceedActivityTest extends ServerTestCase {

    @Test
    public void reviewSuccessShowsNearbyRestaurantsAndGoesBackHome() {
        PingJiaSucceedActivity activity = Robolectric.buildActivity(PingJiaSucceedActivity.class).setup().get();
        RecyclerView restaurants = activity.findViewById(R.id.recy);
        // Waits for at least two rows, because the list loads asynchronously.
        waitUntil(() -> restaurants.getAdapter().getItemCount() >= 2);
        String name = ((TextView) restaurants.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.home_store_name)).getText().toString();
        restaurants.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The id in the intent and the name shown in the row must belong to the same server
        // restaurant.
        assertTrue(server.state().restaurants().stream().anyMatch(r ->
                r.restaurantId.equals(store.getStringExtra("storeId")) && r.restaurantNameCn.equals(name)));

        // Back does more than finish: it also starts MainActivity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
