/*
 * Covers CanTingActivity's four service tabs for store 3: the seat questions and the table screen,
 * the menu link to CaiDanActivity, the checkout choices passed to JieZhangActivity, the problem
 * list and the conversation button. page() selects a tab and idles the main looper so the
 * ViewPager can attach that page. It then returns the view of the first attached fragment of the
 * requested class. The second test checks that the pages still carry the store id after the
 * activity is recreated.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.fragment.child.CT_1ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_2ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_3ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_4ContentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CanTingActivityTest extends ServerTestCase {

    /**
     * Fails with an AssertionError when no attached fragment has that class, for example a page
     * the pager has not created yet.
     */
    private static View page(CanTingActivity activity, int tab, Class<? extends Fragment> type) {
        ((XTabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void fourServiceTabsLeadToTheirScreens() {
        CanTingActivity activity = Robolectric.buildActivity(CanTingActivity.class,
                new Intent().putExtra("storeId", "3")).setup().get();
        assertEquals(4, ((XTabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        View seats = page(activity, 0, CT_1ContentFragment.class);
        RecyclerView questions = seats.findViewById(R.id.recy);
        // The four seat questions come from the server asynchronously, hence the wait before
        // clicking one.
        waitUntil(() -> questions.getAdapter().getItemCount() == 4);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a question starts HorizontalScreenActivity, which is built from that intent and
        // shows the question text with three answers.
        HorizontalScreenActivity card = Robolectric.buildActivity(HorizontalScreenActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Do you have a table now?", text(card.getWindow().getDecorView(), R.id.ct_check_content));
        RecyclerView answers = card.findViewById(R.id.recy);
        assertEquals(3, answers.getAdapter().getItemCount());
        // Tapping the second answer highlights it: its title must take the colorff color after the
        // queued work runs.
        answers.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(card.getResources().getColor(R.color.colorff), ((TextView) answers
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ct_check_title)).getCurrentTextColor());
        seats.findViewById(R.id.ct1_content_ll).performClick();
        HorizontalScreen2Activity tables = Robolectric.buildActivity(HorizontalScreen2Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The table screen opened from ct1_content_ll must show "one" in its ct_zw_count_en field.
        assertEquals("one", text(tables.getWindow().getDecorView(), R.id.ct_zw_count_en));

        page(activity, 1, CT_2ContentFragment.class).findViewById(R.id.ct2_caidan_btn).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaiDanActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("3", menu.getStringExtra("storeId"));

        View checkout = page(activity, 2, CT_3ContentFragment.class);
        // After clicking ct3_content_ll_2, the bill intent must carry ct3Type_1 = 1 and ct3Type_2
        // = 0. The -1 default makes a missing extra fail these checks.
        checkout.findViewById(R.id.ct3_content_ll_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.ct3_content_btn).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(JieZhangActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("3", bill.getStringExtra("storeId"));
        assertEquals(1, bill.getIntExtra("ct3Type_1", -1));
        assertEquals(0, bill.getIntExtra("ct3Type_2", -1));

        RecyclerView problems = page(activity, 3, CT_4ContentFragment.class).findViewById(R.id.recy);
        // The problem list must show exactly as many rows as the server has problems.
        waitUntil(() -> problems.getAdapter().getItemCount() == server.state().problems().size());
        // With the problem tab shown, the screen's top title reads "常见问题".
        assertEquals("常见问题", text(activity.getWindow().getDecorView(), R.id.top_title));

        activity.findViewById(R.id.conversation).performClick();
        assertEquals(TranslateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsComeBackWhenTheScreenIsRebuilt() {
        ActivityController<CanTingActivity> controller = Robolectric.buildActivity(CanTingActivity.class,
                new Intent().putExtra("storeId", "3")).setup();
        // The checkout tab is opened before the rebuild. The rebuilt checkout page must still pass
        // store "3" to the bill screen.
        page(controller.get(), 2, CT_3ContentFragment.class);
        CanTingActivity activity = controller.recreate().get();
        page(activity, 2, CT_3ContentFragment.class).findViewById(R.id.ct3_content_btn).performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("storeId"));
    }
}
