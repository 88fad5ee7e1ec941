/*
 * Drives the store-recommendation detail screen for item 301, which has a header image, a linked
 * store and four coupons. The test checks paging of comments, claiming a coupon and sharing it,
 * and liking, collecting and sharing the article. It also checks that a like belongs to the
 * account across a second login, and posting and liking comments. Counts are read from the stub
 * server's shared State before each action and compared after it. The same activity is used from
 * start to end, except for one second screen opened after the re-login.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * A 2000dp-tall screen, giving the detail list room to lay out the rows this test looks up by
 * position.
 */
@Config(qualifiers = "h2000dp")
public class RecStoreDetailActivityTest extends ServerTestCase {

    @Test
    public void articleCardCouponsLikeCollectShareAndComments() {
        logIn(new Intent());
        ActivityController<RecStoreDetailActivity> screen = Robolectric.buildActivity(RecStoreDetailActivity.class,
                new Intent().putExtra("recommendId", "301")).setup();
        Activity activity = screen.get();
        RecyclerView recy = activity.findViewById(R.id.recy);
        int comments = server.state().comments("301").size();
        // The first page fills six rows. Together with the refresh check below, this means five
        // comments plus one leading item.
        waitUntil(() -> row(recy, 5) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend_detail_header_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.news_detail_video_player).getVisibility());
        assertEquals("豫园小笼馆", ((TextView) activity.findViewById(R.id.home_store_name)).getText());
        ViewGroup coupons = activity.findViewById(R.id.recommend_detail_header_coupons_ll);
        assertEquals(4, coupons.getChildCount());
        activity.findViewById(R.id.home_store_ll).performClick();
        // Tapping the store row starts a screen for store "1", read here from the intent the
        // activity started.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("storeId"));
        // A negative pull loads more until the row at the full comment total exists. The positive
        // pull that follows refreshes the list back to its first page of six items.
        pull(activity.findViewById(R.id.smartRefreshLayout), -300);
        waitUntil(() -> row(recy, comments) != null);
        pull(activity.findViewById(R.id.smartRefreshLayout), 300);
        waitUntil(() -> recy.getAdapter().getItemCount() == 6);
        // The header container still holds one child after the refresh, so reloading does not
        // stack a second header.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.recommend_detail_header_fl)).getChildCount());

        coupons.getChildAt(0).findViewById(R.id.store_coupons_btn).performClick();
        // Claiming a coupon first asks for confirmation in a dialog. Pressing its confirm button
        // sends the claim, and the success toast is followed by a share popup.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> ShadowToast.showedToast("领取成功，分享给好友帮你砍价吧"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_shard_wx).performClick();
        waitUntil(() -> ShadowToast.showedToast("分享失败"));

        State.Information article = server.state().information("301");
        int likes = article.praise;
        activity.findViewById(R.id.recommend_zan).performClick();
        waitUntil(() -> ShadowToast.showedToast("点赞成功"));
        assertEquals(likes + 1, article.praise);
        // the like is the account's: after a second login the article shows it, and a tap unlikes it
        logIn(new Intent());
        Activity again = Robolectric.buildActivity(RecStoreDetailActivity.class,
                new Intent().putExtra("recommendId", "301")).setup().get();
        ImageView zan = again.findViewById(R.id.recommend_zan);
        waitUntil(() -> shadowOf(zan.getDrawable()).getCreatedFromResId() == R.mipmap.xiangqingdianzandianjizhuangtai);
        zan.performClick();
        waitUntil(() -> ShadowToast.showedToast("已取消点赞"));
        assertEquals(likes, article.praise);
        // The collect check goes back to the first activity. The server's collection counter and
        // the user's collected flag must both change.
        int collections = article.collection;
        activity.findViewById(R.id.recommend_sc).performClick();
        waitUntil(() -> ShadowToast.showedToast("成功!"));
        assertEquals(collections + 1, article.collection);
        assertTrue(server.state().user(PreferencesUtils.getString(activity, "userToken", "")).collected("information", "301"));
        activity.findViewById(R.id.recommend_shard).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_shard_qq).performClick();
        // The failure toast already appeared for the coupon share, so this wait reads only the
        // latest toast instead of the toast history.
        waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        EditText edit = activity.findViewById(R.id.recommend_edit);
        // Enter on an empty field only prompts for text and posts nothing. The count of two new
        // comments checked later depends on this.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> ShadowToast.showedToast("请输入评论内容"));
        edit.setText("蟹粉小笼名不虚传");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Waits for the success toast together with the field being cleared, which shows that the
        // post finished and the input was reset.
        waitUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()) && "".equals(edit.getText().toString()));
        // the keyboard's search action sends too; each press sent once
        edit.setText("环境很好，服务也很周到");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The success toast is already the latest from the previous post, so the wait also needs
        // row 1 to show this new text before it passes.
        waitUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()) && row(recy, 1) != null
                && "环境很好，服务也很周到".equals(((TextView) row(recy, 1).findViewById(R.id.pingjia_content)).getText().toString()));
        assertEquals("", edit.getText().toString());
        // Exactly two new comments: the Enter down/up pair and the search action each posted once.
        assertEquals(comments + 2, server.state().comments("301").size());
        row(recy, 1).findViewById(R.id.pingjia_zan_ll).performClick();
        waitUntil(() -> "1".equals(((TextView) row(recy, 1).findViewById(R.id.pingjia_zan_count)).getText().toString()));

        row(recy, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PingLunStoreDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked row 1 maps to the first comment in the server's list. Its id is passed under
        // the "recommendId" extra to the store comment detail screen.
        assertEquals(server.state().comments("301").get(0).commentId, intent.getStringExtra("recommendId"));

        // leaving the front stops the accelerometer listener
        SensorManager sensors = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        int listening = shadowOf(sensors).getListeners().size();
        screen.pause();
        // Pausing the screen drops exactly one sensor listener.
        assertEquals(listening - 1, shadowOf(sensors).getListeners().size());
    }
}
