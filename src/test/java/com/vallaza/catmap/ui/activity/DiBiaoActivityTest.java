/*
 * Checks the landmark screen DiBiaoActivity on a tall screen, so that every row is laid out. Its
 * list holds a banner row then four articles, and the banner pager has a single page. Tapping an
 * article first sends a logged-out user to LoginActivity. After logIn, the same tap opens
 * RecOtherDetailActivity with that article's recommendId.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A tall screen shows every row. */
@Config(qualifiers = "h2000dp")
public class DiBiaoActivityTest extends ServerTestCase {

    @Test
    public void landmarkArticlesUnderTheirBannerAndARowOpensItsArticleOnceLoggedIn() {
        DiBiaoActivity activity = Robolectric.buildActivity(DiBiaoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Row 0 is the banner, which has no wh_store_title view, so texts() reports "" for it.
        assertEquals(Arrays.asList("", "东方明珠下的云端寿司", "九曲桥边的老城厢面馆", "静安寺旁的一碗素面", "徐家汇天主堂对面的港式早茶"),
                texts(list, R.id.wh_store_title));
        // The banner's ViewPager is the first child of imageCycleView; its adapter is set only
        // after the data loads.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.imageCycleView)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login);
        // The same row is clicked again after logging in and now opens the article instead of the
        // login screen.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecOtherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("404", article.getStringExtra("recommendId"));
    }
}
