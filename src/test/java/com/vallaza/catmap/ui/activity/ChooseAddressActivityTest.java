/*
 * Checks ChooseAddressActivity's two-level place picker. The left list holds "推荐" followed by
 * countries, and the right list holds the cities of the chosen country. Tapping a city writes its
 * name and coordinates into the static Const fields and finishes the activity. The second test
 * taps the preselected place without choosing a country, then checks that MainActivity loads five
 * restaurants. Const is reset before each test, so the New York choice in one test does not reach
 * the other.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.constant.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChooseAddressActivityTest extends ServerTestCase {

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.left_item_title)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void countriesShowTheirOwnCitiesAndACityIsChosen() {
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.show_recy_left);
        RecyclerView right = activity.findViewById(R.id.show_recy_right);
        // More than two rows means the countries have loaded after the fixed first entry.
        waitUntil(() -> left.getAdapter().getItemCount() > 2);
        assertEquals("推荐", rowText(left, 0));
        assertEquals("中国", rowText(left, 1));
        assertEquals("美国", rowText(left, 2));

        tap(left, 1);
        waitUntil(() -> right.getAdapter().getItemCount() > 1 && rowText(right, 0).equals("北京"));
        tap(left, 2);
        // Switching country must replace the city list rather than append to it, so no US row may
        // still read 北京.
        waitUntil(() -> rowText(right, 0).equals("纽约"));
        int usCities = right.getAdapter().getItemCount();
        assertTrue(usCities >= 2);
        for (int i = 0; i < usCities; i++) {
            assertTrue(!rowText(right, i).equals("北京"));
        }

        tap(right, 0);
        // The coordinates are kept as strings, so the trailing zero of "-74.0060" must come
        // through unchanged.
        assertEquals("纽约", Const.areaName);
        assertEquals("40.7128", Const.Loc_lat);
        assertEquals("-74.0060", Const.Loc_lon);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCurrentPlaceChosenFirstKeepsItsCoordinatesForHome() {
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.show_recy_left);
        RecyclerView right = activity.findViewById(R.id.show_recy_right);
        waitUntil(() -> left.getAdapter().getItemCount() > 2);
        // Before any country is tapped, the right list already starts with 上海, the current place
        // set in Const.
        assertEquals("上海", rowText(right, 0));
        tap(right, 0);
        assertEquals("31.230416", Const.Loc_lat);
        assertEquals("121.473701", Const.Loc_lon);

        RecyclerView restaurants = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recy);
        // The home list is loaded for the coordinates now in Const; five restaurants means the
        // chosen place's values were kept.
        waitUntil(() -> restaurants.getAdapter().getItemCount() == 5);
    }
}
