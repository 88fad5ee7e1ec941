/*
 * Checks that the influencer article list loads four titles in order. Tapping a row while logged
 * out opens login, while the same tap after login opens the article detail carrying that row's
 * recommend id.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class WangHongActivityTest extends ServerTestCase {

    @Test
    public void influencerArticlesListAndARowOpensItsArticleOnceLoggedIn() {
        WangHongActivity activity = Robolectric.buildActivity(WangHongActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("排队两小时的蟹粉小笼", "外滩最美的日落餐桌", "火锅爱好者的深夜食堂", "藏在石库门里的法式小馆"),
                texts(list, R.id.wh_store_title));

        // Position 1 is the second article; its id is expected to be "302" below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login);
        // The row is clicked a second time because the first click only started the login screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecOtherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("302", article.getStringExtra("recommendId"));
    }
}
