/*
 * Tests that FanKuiActivity refuses feedback that is blank after trimming, and keeps the screen
 * open when it does. Feedback with text is stored on the server, after which the activity
 * finishes.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FanKuiActivityTest extends ServerTestCase {

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        FanKuiActivity activity = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        int before = server.state().feedback().size();

        ((EditText) activity.findViewById(R.id.fankui_conent)).setText("   ");
        activity.findViewById(R.id.fankui_btn).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Runs the pending main-thread work left by the refused click before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.fankui_conent)).setText("菜单希望加上图片");
        activity.findViewById(R.id.fankui_btn).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(before + 1, server.state().feedback().size());
        assertEquals("菜单希望加上图片", server.state().feedback().get(before).content);
        // Only checks that some toast was shown on success, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
