/*
 * Tests KanJiaListActivity's bargain coupons. With no one logged in, a row's button leads to
 * LoginActivity. After logging in, the same button asks for confirmation and then records a coupon
 * share on the server. A share popup opens, and its share button closes the popup, after which a
 * failure toast follows.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class KanJiaListActivityTest extends ServerTestCase {

    /**
     * Returns the action button of the row at position. This is null-unsafe for rows that aren't
     * laid out.
     */
    private static View button(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_kanjia_content_btn);
    }

    @Test
    public void aLoggedInUserTakesABargainCouponAndSharesIt() {
        KanJiaListActivity activity = Robolectric.buildActivity(KanJiaListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("砍价免费拿：蟹粉小笼一笼", "砍价免费拿：川味火锅双人餐", "砍价免费拿：本帮红烧肉"),
                texts(list, R.id.item_kanjia_content_title));

        // Not logged in yet, so the click starts LoginActivity instead of taking the coupon.
        button(list, 1).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login);

        // The share count before the click lets the test find the new entry at index shares.
        int shares = server.state().couponShares().size();
        button(list, 1).performClick();
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), "确定");
        waitUntil(() -> server.state().couponShares().size() > shares);
        // Row 1 maps to system coupon "11".
        assertEquals("11", server.state().couponShares().get(shares).sysCouponId);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals("领取成功，分享给好友帮你砍价吧", ShadowToast.getTextOfLatestToast());

        share.getContentView().findViewById(R.id.pop_shard_wx).performClick();
        // The share button closes the popup before the share result arrives.
        assertFalse(share.isShowing());
        waitUntil(() -> ShadowToast.showedToast("分享失败"));
    }
}
