/*
 * Tests city search on SearchAddressActivity. A query started by Enter or by the keyboard's search
 * action either lists cities whose names contain the text or shows an empty notice in place of the
 * list. Picking a result writes its name and coordinates into the static fields of Const.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.constant.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchAddressActivityTest extends ServerTestCase {

    @Test
    public void searchFindsMatchingCitiesOrNone() {
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        View none = activity.findViewById(R.id.heard_list_none);

        EditText field = activity.findViewById(R.id.et_search);
        field.setText("京");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Waits for at least one result, then checks that every listed name contains the query
        // character.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        int found = list.getAdapter().getItemCount();
        for (int i = 0; i < found; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.address_item_name);
            assertEquals(true, name.getText().toString().contains("京"));
        }
        assertEquals(View.GONE, none.getVisibility());

        // Tapping the first result sets the selected area name and its latitude and longitude as
        // strings in Const.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("北京", Const.areaName);
        assertEquals("39.9042", Const.Loc_lat);
        assertEquals("116.4074", Const.Loc_lon);
    }

    @Test
    public void searchFindingNoCityShowsTheEmptyNotice() {
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("Atlantis");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View none = activity.findViewById(R.id.heard_list_none);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        // With no match the notice is shown and the list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.recy).getVisibility());

        // the keyboard's own search key
        field.setText("京");
        // The keyboard's search action runs the same search as Enter, so a matching query hides
        // the notice again.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> none.getVisibility() == View.GONE);
    }
}
