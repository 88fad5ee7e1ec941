package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

@Config(qualifiers = "h2000dp")
public class RecOtherDetailActivityTest extends ServerTestCase {

    private static Activity open(String informationId) {
        return Robolectric.buildActivity(RecOtherDetailActivity.class,
                new Intent().putExtra("recommendId", informationId)).setup().get();
    }

    @Test
    public void articleVideoLikeCollectShareAndComments() {
        logIn(new Intent());
        State.Information plain = server.state().information("102");
        int views = plain.views;
        Activity empty = open("102");
        waitUntil(() -> ((ViewGroup) empty.findViewById(R.id.recommend_detail_header_fl)).getChildCount() == 1);
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.recy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recommend_detail_header_img).getVisibility());
        assertEquals(views + 1, plain.views);

        Activity activity = open("101");
        RecyclerView recy = activity.findViewById(R.id.recy);
        int comments = server.state().comments("101").size();
        waitUntil(() -> row(recy, comments) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_detail_video_player).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recommend_detail_header_img).getVisibility());

        State.Information article = server.state().information("101");
        int likes = article.praise;
        activity.findViewById(R.id.recommend_zan).performClick();
        waitUntil(() -> ShadowToast.showedToast("点赞成功"));
        assertEquals(likes + 1, article.praise);
        activity.findViewById(R.id.recommend_zan).performClick();
        waitUntil(() -> ShadowToast.showedToast("已取消点赞"));
        assertEquals(likes, article.praise);
        State.User user = server.state().user(PreferencesUtils.getString(activity, "userToken", ""));
        activity.findViewById(R.id.recommend_sc).performClick();
        waitUntil(() -> user.collected("information", "101") && "成功!".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.recommend_sc).performClick();
        waitUntil(() -> !user.collected("information", "101"));
        activity.findViewById(R.id.recommend_shard).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_shard_circle).performClick();
        waitUntil(() -> ShadowToast.showedToast("分享失败"));

        EditText edit = activity.findViewById(R.id.recommend_edit);
        edit.setText("下次去广州一定试试");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> ShadowToast.showedToast("评论成功!"));
        waitUntil(() -> row(recy, comments + 1) != null);
        assertEquals("下次去广州一定试试", ((TextView) row(recy, 1).findViewById(R.id.pingjia_content)).getText().toString());
        row(recy, 1).performClick();
        Activity detail = Robolectric.buildActivity(PingLunDetailActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        assertEquals("下次去广州一定试试", ((TextView) detail.findViewById(R.id.pingjia_content)).getText().toString());
        assertFalse(detail.isFinishing());
        assertTrue(((TextView) detail.findViewById(R.id.pingjia_nickname)).getText().length() > 0);
    }
}
