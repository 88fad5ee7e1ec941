/*
 * Checks the partner restaurants screen: it expects five adapter items and that rows 1 and 4 each
 * start a screen carrying their own store id.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A tall screen shows every row. */
@Config(qualifiers = "h2000dp")
public class ZhuanXiangActivityTest extends ServerTestCase {

    @Test
    public void partnerRestaurantsUnderTheHeaderAndEachRowOpensItsOwnRestaurant() {
        ZhuanXiangActivity activity = Robolectric.buildActivity(ZhuanXiangActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Position 0 is a header with no store name, hence the empty first text; restaurant rows
        // start at position 1.
        assertEquals(Arrays.asList("", "外滩川味火锅", "豫园小笼馆", "外滩江景西餐厅", "陆家嘴云端日料"),
                texts(list, R.id.home_store_name));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Each click is followed straight away by reading the next started intent, so each store
        // id is paired with the row just tapped.
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("storeId"));
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("storeId"));
    }
}
