/*
 * Drives the recommendation detail screen against the stub server for two items. Item 102 has no
 * video and shows a header image. Item 101 has a video and comments, and the test checks like,
 * collect, share and comment posting on it. It then opens a comment's detail screen and checks
 * replies and reply likes there. Most checks read the server's shared state objects, so counts
 * such as views, praise and comment totals are captured before each action and compared
 * afterwards.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Uses a 2000dp-tall screen, which gives the detail list room to lay out the rows this test looks
 * up by position.
 */
@Config(qualifiers = "h2000dp")
public class RecOtherDetailActivityTest extends ServerTestCase {

    /**
     * Builds and starts the detail screen for one recommendation id, passed in the "recommendId"
     * extra, and returns it without waiting for its data.
     */
    private static Activity open(String informationId) {
        return Robolectric.buildActivity(RecOtherDetailActivity.class,
                new Intent().putExtra("recommendId", informationId)).setup().get();
    }

    @Test
    public void articleVideoLikeCollectShareAndComments() {
        logIn(new Intent());
        // The same Information object is read again after the screen loads, so the view count the
        // server bumps in place is seen directly.
        State.Information plain = server.state().information("102");
        int views = plain.views;
        Activity empty = open("102");
        waitUntil(() -> ((ViewGroup) empty.findViewById(R.id.recommend_detail_header_fl)).getChildCount() == 1);
        // With no comments, the list holds a single item.
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.recy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recommend_detail_header_img).getVisibility());
        // Opening the screen counts one view. For example, 7 views before means 8 after.
        assertEquals(views + 1, plain.views);

        ActivityController<RecOtherDetailActivity> screen = Robolectric.buildActivity(RecOtherDetailActivity.class,
                new Intent().putExtra("recommendId", "101")).setup();
        Activity activity = screen.get();
        RecyclerView recy = activity.findViewById(R.id.recy);
        // The comment total is taken from the server before the screen loads. The wait below then
        // needs the row at that index, which is the last one when the list has one extra leading
        // item.
        int comments = server.state().comments("101").size();
        waitUntil(() -> row(recy, comments) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_detail_video_player).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recommend_detail_header_img).getVisibility());
        // the accelerometer is listened to only while the screen is in front
        SensorManager sensors = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        // Counted relative to the starting number rather than as an absolute value, so listeners
        // from elsewhere in the app don't affect the check.
        int listening = shadowOf(sensors).getListeners().size();
        screen.pause();
        assertEquals(listening - 1, shadowOf(sensors).getListeners().size());
        screen.resume();
        assertEquals(listening, shadowOf(sensors).getListeners().size());
        // a load-more pulled before the refresh's page comes shows each comment once
        pull(activity.findViewById(R.id.smartRefreshLayout), 300);
        pull(activity.findViewById(R.id.smartRefreshLayout), -300);

        State.Information article = server.state().information("101");
        int likes = article.praise;
        activity.findViewById(R.id.recommend_zan).performClick();
        waitUntil(() -> ShadowToast.showedToast("点赞成功"));
        assertEquals(likes + 1, article.praise);
        // One more than the comment total: the list still holds each comment exactly once after
        // the two overlapping pulls.
        assertEquals(comments + 1, recy.getAdapter().getItemCount());
        activity.findViewById(R.id.recommend_zan).performClick();
        waitUntil(() -> ShadowToast.showedToast("已取消点赞"));
        assertEquals(likes, article.praise);
        // Looks up the server-side user through the token the login stored in preferences, so
        // collect state is read for that same account.
        State.User user = server.state().user(PreferencesUtils.getString(activity, "userToken", ""));
        activity.findViewById(R.id.recommend_sc).performClick();
        // Checks the server flag and the latest toast together, because the success text can
        // already be in the toast history from other actions.
        waitUntil(() -> user.collected("information", "101") && "成功!".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.recommend_sc).performClick();
        waitUntil(() -> !user.collected("information", "101"));
        activity.findViewById(R.id.recommend_shard).performClick();
        // The share popup is the latest popup window. Tapping its circle target leads to the
        // failure toast in this environment.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_shard_circle).performClick();
        waitUntil(() -> ShadowToast.showedToast("分享失败"));

        // Enter (down and up) sends once, and so does the keyboard's search action
        EditText edit = activity.findViewById(R.id.recommend_edit);
        edit.setText("早茶的规矩真多");
        // Sends key-down and key-up for Enter. The server count checked further down proves that
        // only one comment was posted for the pair.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> ShadowToast.showedToast("评论成功!"));
        edit.setText("下次去广州一定试试");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> row(recy, comments + 2) != null);
        // Exactly two new comments on the server: one from the Enter pair and one from the search
        // action, with nothing doubled.
        assertEquals(comments + 2, server.state().comments("101").size());
        // Row 1 holds the newest comment, so the comment just sent shows directly below the
        // leading item.
        assertEquals("下次去广州一定试试", ((TextView) row(recy, 1).findViewById(R.id.pingjia_content)).getText().toString());
        row(recy, 1).performClick();
        // Starts the comment detail screen from the exact intent the row click produced, so its
        // extras are the ones the list sent.
        Activity detail = Robolectric.buildActivity(PingLunDetailActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        assertEquals("下次去广州一定试试", ((TextView) detail.findViewById(R.id.pingjia_content)).getText().toString());
        assertFalse(detail.isFinishing());
        assertTrue(((TextView) detail.findViewById(R.id.pingjia_nickname)).getText().length() > 0);

        // replies: the search action and Enter each send once; a refresh and a load-more pulled before its page
        // comes show each reply once; a quick second like, refused, leaves the first one shown
        RecyclerView replies = detail.findViewById(R.id.recy);
        EditText reply = detail.findViewById(R.id.recommend_edit);
        reply.setText("谢谢推荐");
        reply.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The reply list reaches two items: the comment itself at position 0 and the first reply.
        waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        reply.setText("我也想去");
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> replies.getAdapter().getItemCount() == 3);
        // Keeps a reference to the first row's view from before the pulls. The like count is then
        // read from this same view after the refresh and load-more.
        View header = row(replies, 0);
        pull(detail.findViewById(R.id.smartRefreshLayout), 300);
        pull(detail.findViewById(R.id.smartRefreshLayout), -300);
        header.findViewById(R.id.pingjia_zan_ll).performClick();
        header.findViewById(R.id.pingjia_zan_ll).performClick();
        waitUntil(() -> ShadowToast.showedToast("您已经赞过了"));
        // After two quick taps the count reads "1": the first like stands and the second is
        // refused by the server, as the toast shows.
        assertEquals("1", ((TextView) header.findViewById(R.id.pingjia_zan_count)).getText().toString());
        assertEquals(3, replies.getAdapter().getItemCount());
        // The comment that received the replies is the first one in the server's comment list for
        // 101, which is also the newest one shown at row 1.
        assertEquals(2, server.state().replies(server.state().comments("101").get(0).commentId).size());
    }
}
