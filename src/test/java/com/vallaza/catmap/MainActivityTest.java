/*
 * Checks MainActivity's bottom tabs. Each of the first three tab clicks must leave exactly one
 * visible fragment in fl_main_fragment. The fourth tab opens LoginActivity until the demo user has
 * logged in, and shows MineFragment after that. A recreated activity must reuse its fragments
 * rather than stack new ones. shown() finds the single visible fragment, and tab() clicks a tab
 * and drains the main looper so the switch has happened before any assertion.
 */
package com.vallaza.catmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.vallaza.catmap.ui.activity.LoginActivity;
import com.vallaza.catmap.ui.fragment.HomeFragment;
import com.vallaza.catmap.ui.fragment.MapFragment;
import com.vallaza.catmap.ui.fragment.MineFragment;
import com.vallaza.catmap.ui.fragment.RecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestCase {

    /**
     * Returns null if no fragment in the container is visible. It fails if two are visible,
     * because a tab switch leaves the other fragments attached but hidden.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_fragment && !fragment.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private static void tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Fragment transactions run later on the main thread, so the looper is idled before the
        // caller looks at the fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchAndMineNeedsTheLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof HomeFragment);
        tab(activity, R.id.home_fragment_ll_2);
        assertTrue(shown(activity) instanceof MapFragment);
        tab(activity, R.id.home_fragment_ll_3);
        assertTrue(shown(activity) instanceof RecommendFragment);
        tab(activity, R.id.home_fragment_ll_1);
        assertTrue(shown(activity) instanceof HomeFragment);

        tab(activity, R.id.home_fragment_ll_4);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Without a login the fourth tab only starts LoginActivity and leaves Home shown.
        assertTrue(shown(activity) instanceof HomeFragment);

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_account)).setText("13800000000");
        ((EditText) loginActivity.findViewById(R.id.login_pwd)).setText("123456");
        loginActivity.findViewById(R.id.login_btn).performClick();
        waitUntil(loginActivity::isFinishing);
        // The pause and resume cycle makes the activity go through onResume again after the login
        // has finished, as it would when returning from the login screen.
        controller.pause().resume();

        tab(activity, R.id.home_fragment_ll_4);
        assertTrue(shown(activity) instanceof MineFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.home_fragment_ll_2);
        // After the rebuild, the Map tab chosen beforehand is not restored; Home is shown again.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        tab(activity, R.id.home_fragment_ll_2);
        assertTrue(shown(activity) instanceof MapFragment);
        // Home and Map are each attached once, giving 2. A rebuilt activity that added fresh
        // fragments beside the restored ones would count more.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_main_fragment).count());
    }
}
