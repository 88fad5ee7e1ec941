/*
 * Tests the search screen opened with "Search_type" 1 and the store results screen. Each way of
 * searching starts SearchResultStoreActivity with the keyword: a hot tag, a history entry, Enter,
 * or the keyboard's search action. The keyWord helper takes that intent from the shadow's queue of
 * started activities, and a follow-up null check shows that no second start was queued. History is
 * kept in preferences under "HISTORY_NAME_STORE". It appears after the screen restarts and is
 * emptied by the clear button. The results screen shows either the matching restaurants or its
 * empty notice.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SearchActivityTest extends ServerTestCase {

    /** The keyword of the results screen the search screen opened. */
    private static String keyWord(SearchActivity activity) {
        // Taking the next started intent removes it from the shadow's queue, so each call sees the
        // start caused by the action just before it.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultStoreActivity.class.getName(), results.getComponent().getClassName());
        return results.getStringExtra("keyWord");
    }

    @Test
    public void hotTagsAndHistoryOpenTheResultsAndTheHistoryClears() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("Search_type", 1)).setup();
        SearchActivity activity = controller.get();
        ViewGroup hot = activity.findViewById(R.id.rearch_hot_flowlayout);
        // Hot tags come from the server. Their order must match the server's search list, whose
        // first entry is the expected first tag.
        waitUntil(() -> hot.getChildCount() >= 2);
        String top = server.state().searches().get(0).searchsVal;
        assertEquals(top, ((TextView) hot.getChildAt(0)).getText());
        hot.getChildAt(0).performClick();
        assertEquals(top, keyWord(activity));
        // Before any typed search the history section is hidden, since tapping a hot tag does not
        // make it visible on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.search_his_ll).getVisibility());

        EditText field = activity.findViewById(R.id.et_search);
        field.setText("火锅");
        // A single key-down of Enter is enough to start the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("火锅", keyWord(activity));

        // Cycles the activity through pause, stop, restart and resume. The history section then
        // shows the typed term as its first entry.
        controller.pause().stop().restart().resume();
        ViewGroup history = activity.findViewById(R.id.rearch_history_flowlayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_his_ll).getVisibility());
        assertEquals("火锅", ((TextView) history.getChildAt(0)).getText());
        history.getChildAt(0).performClick();
        assertEquals("火锅", keyWord(activity));

        activity.findViewById(R.id.search_his_empty).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.search_his_ll).getVisibility());
        // Clearing also empties the stored list, not just the visible section.
        assertTrue(PreferencesUtils.getList(activity, "HISTORY_NAME_STORE").isEmpty());
    }

    @Test
    public void theKeyboardsSearchKeyAndAnEnterPressEachSearchOnce() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("Search_type", 1)).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("火锅");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("火锅", keyWord(activity));
        // No second start is queued, so the search action searched only once. The Enter down/up
        // pair below is checked the same way.
        assertNull(shadowOf(activity).getNextStartedActivity());

        field.setText("烤鸭");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("烤鸭", keyWord(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultsListTheMatchingRestaurantsOrTheEmptyNotice() {
        SearchResultStoreActivity found = Robolectric.buildActivity(SearchResultStoreActivity.class,
                new Intent().putExtra("keyWord", "外滩")).setup().get();
        RecyclerView list = found.findViewById(R.id.recy);
        // The keyword matches two restaurants, listed in the server's order.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("外滩川味火锅", "外滩江景西餐厅"), texts(list, R.id.home_store_name));
        assertEquals(View.GONE, found.findViewById(R.id.heard_list_none).getVisibility());

        SearchResultStoreActivity none = Robolectric.buildActivity(SearchResultStoreActivity.class,
                new Intent().putExtra("keyWord", "披萨")).setup().get();
        // When the keyword matches nothing, the empty notice becomes visible and the list is
        // hidden.
        waitUntil(() -> none.findViewById(R.id.heard_list_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recy).getVisibility());
    }
}
