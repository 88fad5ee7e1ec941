/*
 * Tests PingLunStoreDetailActivity, the reply thread of one comment. It is opened from the
 * comment's row in RecStoreDetailActivity. Row 0 holds the comment and the replies follow it, five
 * per page, with the rest loaded on a pull up. New replies are sent both with Enter and with the
 * keyboard's search action, and each press must send exactly once. Likes toggle on one click and
 * off on the next.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets many rows be laid out at once, so that positions such as 5 and replies have
 * view holders.
 */
@Config(qualifiers = "h2000dp")
public class PingLunStoreDetailActivityTest extends ServerTestCase {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void repliesPagedReplyAndLikes() {
        // A login is needed before replies can be sent and likes given.
        logIn(new Intent());
        Activity recommend = Robolectric.buildActivity(RecStoreDetailActivity.class,
                new Intent().putExtra("recommendId", "301")).setup().get();
        RecyclerView comments = recommend.findViewById(R.id.recy);
        waitUntil(() -> row(comments, 5) != null);
        // The search for the comment starts at position 1 and walks down until its text matches.
        int at = 1;
        while (!text(comments, at, R.id.pingjia_content).startsWith("Worth the queue")) {
            at++;
        }
        // The reply label must show the server's reply count for comment c6.
        assertEquals(server.state().replies("c6").size() + "  回复", text(comments, at, R.id.pingjia_huifu));
        row(comments, at).performClick();
        Activity activity = Robolectric.buildActivity(PingLunStoreDetailActivity.class,
                shadowOf(recommend).getNextStartedActivity()).setup().get();
        RecyclerView recy = activity.findViewById(R.id.recy);
        int replies = server.state().replies("c6").size();
        waitUntil(() -> row(recy, 5) != null);
        // Six rows hold the comment plus the first five replies.
        assertEquals(6, recy.getAdapter().getItemCount());
        assertEquals("Worth the queue. Try the crab roe noodles too.", text(recy, 0, R.id.pingjia_content));
        pull(activity.findViewById(R.id.smartRefreshLayout), -300);
        // After the pull up, the last reply sits at position replies, since row 0 is the comment.
        waitUntil(() -> row(recy, replies) != null);

        EditText edit = activity.findViewById(R.id.recommend_edit);
        // Enter with an empty box must send nothing and only show the toast.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> ShadowToast.showedToast("请输入评论内容"));
        edit.setText("蟹粉拌面要趁热吃");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both a key down and a key up arrive here, yet only one reply may go out. The assertion
        // against replies + 2 below checks this.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // After sending, the list shows six rows again, with the new reply first under the
        // comment.
        waitUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast())
                && recy.getAdapter().getItemCount() == 6 && text(recy, 1, R.id.pingjia_content).equals("蟹粉拌面要趁热吃"));
        // the keyboard's search action sends too; each press sent once
        edit.setText("醋要镇江香醋");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> row(recy, 1) != null && text(recy, 1, R.id.pingjia_content).equals("醋要镇江香醋"));
        // Exactly two replies were added: one from Enter and one from the search action.
        assertEquals(replies + 2, server.state().replies("c6").size());

        int likes = Integer.parseInt(text(recy, 0, R.id.pingjia_zan_count));
        row(recy, 0).findViewById(R.id.pingjia_zan_ll).performClick();
        waitUntil(() -> ShadowToast.showedToast("点赞成功"));
        // A first click adds one like, and a second click takes it back.
        assertEquals(String.valueOf(likes + 1), text(recy, 0, R.id.pingjia_zan_count));
        row(recy, 0).findViewById(R.id.pingjia_zan_ll).performClick();
        waitUntil(() -> ShadowToast.showedToast("已取消点赞"));
        assertEquals(String.valueOf(likes), text(recy, 0, R.id.pingjia_zan_count));
        row(recy, 1).findViewById(R.id.pingjia_zan_ll).performClick();
        // The newest reply starts with no likes, so one click brings it to 1.
        waitUntil(() -> "1".equals(text(recy, 1, R.id.pingjia_zan_count)));
    }
}
