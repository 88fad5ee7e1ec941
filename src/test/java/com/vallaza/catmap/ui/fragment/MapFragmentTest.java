/*
 * Opens the map tab of the main activity and waits until the stub map has a marker at index 1. It
 * taps that marker by sending a down and an up touch at its screen point, then reads the
 * restaurant name in the popup card. Clicking the card must start the store detail screen. The id
 * it passes is looked up in the stub server's restaurant list to check that the card showed that
 * restaurant's Chinese name.
 */
package com.vallaza.catmap.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.activity.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubmap.MapView;
import stubserver.State;

public class MapFragmentTest extends ServerTestCase {

    /**
     * pointOf throws IndexOutOfBoundsException for an index with no marker; turning that into
     * false lets waitUntil poll until the marker exists.
     */
    private static boolean hasMarker(MapView map, int index) {
        try {
            map.pointOf(index);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    @Test
    public void aMarkerShowsItsRestaurantWhoseCardOpensIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_fragment_ll_2).performClick();
        // The map view exists only after the tab switch has built its fragment.
        waitUntil(() -> activity.findViewById(R.id.map_view) != null);
        MapView map = activity.findViewById(R.id.map_view);
        waitUntil(() -> hasMarker(map, 1));

        PointF point = map.pointOf(1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on that marker.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String name = ((TextView) card.getContentView().findViewById(R.id.pop_store_name)).getText().toString();

        card.getContentView().findViewById(R.id.pop_store_ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), intent.getComponent().getClassName());
        State.Restaurant opened = null;
        // The loop keeps the restaurant whose id matches the storeId extra of the started intent.
        for (State.Restaurant restaurant : server.state().restaurants()) {
            if (restaurant.restaurantId.equals(intent.getStringExtra("storeId"))) {
                opened = restaurant;
            }
        }
        assertEquals(name, opened.restaurantNameCn);
    }
}
