/*
 * Drives MainActivity's recommend page through one scenario: the banner's slides and a slide
 * click, paging the first tab by pulling up and resetting it by pulling down, the login a row
 * click asks for before its detail opens, and then the other two tabs. Each step acts on the live
 * views, then waits through the inherited waitUntil until the list or pager reaches the counts and
 * ids the served data should give.
 */
package com.vallaza.catmap.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.activity.LoginActivity;
import com.vallaza.catmap.ui.activity.RecOtherDetailActivity;
import com.vallaza.catmap.ui.activity.RecStoreDetailActivity;
import com.vallaza.catmap.ui.activity.SliderWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class RecommendFragmentTest extends ServerTestCase {

    @Test
    public void bannerTabsPagesAndTheLoginBeforeARowOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_fragment_ll_3).performClick();
        waitUntil(() -> true);
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get().getView();
        RecyclerView recy = page.findViewById(R.id.recy);
        // The ViewPager is the cycle view's first child, and its page views come later, so the
        // wait below also checks its child count.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.imageCycleView)).getChildAt(0);
        waitUntil(() -> recy.getAdapter().getItemCount() == 5 && banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // Clicking the first slide should start SliderWebViewActivity with that slide's id, 4
        // here.
        banner.getChildAt(0).performClick();
        Intent slide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderWebViewActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("4", slide.getStringExtra("sliderId"));
        waitUntil(() -> row(recy, 4) != null);
        assertEquals("豫园小笼馆(Yuyuan Xiaolong House)", ((TextView) row(recy, 0).findViewById(R.id.recommend_store_title)).getText());

        page.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE);
        // With the scroll view at its end, a negative pull drags upward to load the next page, so
        // the list should grow from 5 rows to 8 (indexes 0 to 7).
        pull(page.findViewById(R.id.smartRefreshLayout), -300);
        waitUntil(() -> row(recy, 7) != null);
        // Held so the wait below can tell the next load has finished: that load is expected to
        // replace the adapter with a new one.
        RecyclerView.Adapter<?> shown = recy.getAdapter();
        page.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE);
        pull(page.findViewById(R.id.smartRefreshLayout), -300);
        waitUntil(() -> recy.getAdapter() != shown);
        // Still 8 after the swap, so this further page is expected to add no rows.
        assertEquals(8, recy.getAdapter().getItemCount());
        page.findViewById(R.id.scrollView).scrollTo(0, 0);
        // A downward pull at the top refreshes the first page, which comes back as 5 rows.
        pull(page.findViewById(R.id.smartRefreshLayout), 300);
        // the rows shown go with the list the refresh emptied, before its page comes
        assertNull(row(recy, 1));
        waitUntil(() -> recy.getAdapter().getItemCount() == 5 && row(recy, 1) != null);

        row(recy, 1).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login);
        // After logging in, the same row click should open the store detail instead, with id 302.
        row(recy, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("recommendId"));

        XTabLayout tabs = page.findViewById(R.id.tabLayout);
        for (int tab = 1; tab <= 2; tab++) {
            tabs.getTabAt(tab).select();
            int type = tab;
            // Tab 1 should show 3 rows through RecContentWenHuaAdapter and tab 2 five through
            // RecContentLiYiAdapter; the class-name check stops the wait from passing on the
            // previous tab's rows.
            waitUntil(() -> recy.getAdapter().getItemCount() == (type == 1 ? 3 : 5) && row(recy, 2) != null
                    && recy.getAdapter().getClass().getSimpleName().equals(type == 1 ? "RecContentWenHuaAdapter" : "RecContentLiYiAdapter"));
            row(recy, 2).performClick();
            detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecOtherDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The third row's id is the tab number followed by 03, so 103 for tab 1 and 203 for
            // tab 2.
            assertEquals(tab + "03", detail.getStringExtra("recommendId"));
        }
        // etiquette's second page is added below the first
        page.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE);
        pull(page.findViewById(R.id.smartRefreshLayout), -300);
        // Etiquette's first page has 5 rows, so 6 means its second page added one row, whose id is
        // 206.
        waitUntil(() -> recy.getAdapter().getItemCount() == 6 && row(recy, 5) != null);
        row(recy, 5).performClick();
        assertEquals("206", shadowOf(activity).getNextStartedActivity().getStringExtra("recommendId"));
    }
}
