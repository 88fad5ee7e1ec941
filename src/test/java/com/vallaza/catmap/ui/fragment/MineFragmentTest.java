/*
 * Tests the screens behind the Mine tab's entries. Each test registers and logs in a fresh user,
 * then creates that user's data by posting straight to the stub server's endpoints before opening
 * a screen. open builds MainActivity once per test into the main field, switches to the Mine tab,
 * clicks an entry and builds the screen from the intent it started. rows, text, next and tab then
 * read and drive that screen. Covered here are order buttons, bargain countdowns, collections,
 * history, coupons, load-more after a failed load, messages, feedback and the empty notices.
 */
package com.vallaza.catmap.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.DESUtils.DESUtil;
import com.vallaza.catmap.DESUtils.JiaMiUtils;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.activity.CollectListActivity;
import com.vallaza.catmap.ui.activity.DianPingListActivity;
import com.vallaza.catmap.ui.activity.FanKuiActivity;
import com.vallaza.catmap.ui.activity.HistoryListActivity;
import com.vallaza.catmap.ui.activity.MessageActivity;
import com.vallaza.catmap.ui.activity.MessageDetailActivity;
import com.vallaza.catmap.ui.activity.MineCouponListActivity;
import com.vallaza.catmap.ui.activity.OrderConformActivity;
import com.vallaza.catmap.ui.activity.OrderListActivity;
import com.vallaza.catmap.ui.activity.PingJiaActivity;
import com.vallaza.catmap.ui.activity.ProductDetailActivity;
import com.vallaza.catmap.ui.activity.RecOtherDetailActivity;
import com.vallaza.catmap.ui.activity.StoreDetailActivity;
import com.vallaza.catmap.ui.activity.ZhuanXiangActivity;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's entries, each showing what the logged-in user did. */
public class MineFragmentTest extends ServerTestCase {

    /**
     * Created lazily by open and reused for every entry opened later in the same test.
     */
    private MainActivity main;

    /**
     * Registers a new phone user through the account endpoints, as RegisterActivity does, and logs it in: a user
     * with no data yet.
     */
    private static void logInNewUser() throws Exception {
        // A remainder from nanoTime is added to 13700000000, so each call most likely yields an
        // unregistered number; a remainder of 12345678 gives 13712345678.
        String phone = String.valueOf(13700000000L + System.nanoTime() % 100000000L);
        String time = String.valueOf(System.currentTimeMillis());
        // The IV and key are both derived from the same timestamp that is posted with the request,
        // so all three must come from one time value.
        JiaMiUtils.DESIV = JiaMiUtils.getiv(time);
        post("get_smscode.rm", "mobile", DESUtil.encode(JiaMiUtils.getkey(time), phone), "time", time,
                "msgNo", "86", "isReg", "true");
        // The verification code is read back from the server state, because registration needs the
        // one just issued.
        post("user_register.rm", "account", phone, "msgNo", "86", "code", server.state().lastSmsCode("86", phone),
                "password", "123456");
        String token = post("user_login.rm", "account", phone, "password", "123456")
                .getAsJsonObject("object").get("userToken").getAsString();
        // The screens take their login state from these preferences, and the token from the login
        // reply ties them to the new user.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "isLogin", 1);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "userToken", token);
    }

    private static String token() {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userToken", "");
    }

    /** Opens the Mine tab's entry: the screen it starts, set up. */
    private <T extends Activity> T open(int entry, Class<T> type) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.home_fragment_ll_4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(entry).performClick();
        // next checks the started screen's type before its intent is used to build that screen.
        return Robolectric.buildActivity(type, next(main, type)).setup().get();
    }

    /** The list's rows once it has at least n. */
    private static RecyclerView rows(Activity activity, int n) {
        RecyclerView list = activity.findViewById(R.id.recy);
        // Both the count and a laid-out view holder for row n-1 are required, since the adapter
        // can report items before their rows exist.
        waitUntil(() -> list.getAdapter().getItemCount() >= n && row(list, n - 1) != null);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A wrong screen fails here, with both class names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tab(Activity activity, int position) {
        ((XTabLayout) activity.findViewById(R.id.mine_tab)).getTabAt(position).select();
    }

    @Test
    public void ordersWithTheirButtons() throws Exception {
        logInNewUser();
        // A coupon order and a cart order are placed first, so the order list has exactly these
        // two to show.
        String coupon = post("order_syscoupon_add.rm", "sysCouponId", "8", "count", "1")
                .getAsJsonObject("object").get("orderId").getAsString();
        post("shoppingcart_add.rm", "restaurantId", "5", "foodId", "501", "count", "2");
        String meal = post("order_shoppingcart_add.rm", "restaurantId", "5")
                .getAsJsonObject("object").get("orderId").getAsString();

        OrderListActivity orders = open(R.id.mine_order, OrderListActivity.class);
        RecyclerView list = rows(orders, 2);
        // Row 0 is the completed cart meal, whose second button opens the review for that order
        // and store; row 1 is the unpaid coupon order.
        assertEquals("罗汉斋", text(list, 0, R.id.order_content_title));
        assertEquals("已完成", text(list, 0, R.id.order_content_status));
        assertEquals("待付款", text(list, 1, R.id.order_content_status));
        row(list, 0).findViewById(R.id.order_content_btn_2).performClick();
        Intent review = next(orders, PingJiaActivity.class);
        assertEquals(meal, review.getStringExtra("orderId"));
        assertEquals("5", review.getStringExtra("storeId"));
        assertEquals("付款", text(list, 1, R.id.order_content_btn_2));
        row(list, 1).findViewById(R.id.order_content_btn_2).performClick();
        assertEquals(coupon, next(orders, OrderConformActivity.class).getStringExtra("orderId"));
        row(list, 1).performClick();
        next(orders, ZhuanXiangActivity.class);

        // The review list must show at least one row for this user.
        rows(open(R.id.mine_dianping, DianPingListActivity.class), 1);
    }

    @Test
    public void bargainOrdersCountDown() throws Exception {
        logInNewUser();
        // Sharing coupon 10 creates the single bargain order shown on tab 1.
        post("coupon_share_add.rm", "sysCouponId", "10");

        OrderListActivity orders = open(R.id.mine_order, OrderListActivity.class);
        tab(orders, 1);
        RecyclerView list = rows(orders, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("砍价免费拿：蟹粉小笼一笼", text(list, 0, R.id.order_content1_title));
        assertEquals("已砍1.2美元", text(list, 0, R.id.order_content1_price));
        assertEquals("剩余10.8美元", text(list, 0, R.id.order_content1_price_sheng));
        long left = ((CountdownView) row(list, 0).findViewById(R.id.cv_countdown_view)).getRemainTime();
        // The remaining time must fall within the fifteenth day, that is more than 14 and at most
        // 15 days of 86,400,000 ms each.
        assertTrue(left > 14 * 86400000L && left <= 15 * 86400000L);
        row(list, 0).findViewById(R.id.order_content1_btn).performClick();
        // In this setup the share button ends with the failure toast.
        waitUntil(() -> ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void collectionsOpenTheirItems() throws Exception {
        logInNewUser();
        // Item 6 is added and then deleted, so it must appear in no tab; the three remaining items
        // show one in each tab.
        post("collecon_add.rm", "targetId", "3", "targetType", "information");
        post("collecon_add.rm", "targetId", "6", "targetType", "information");
        post("collecon_delete.rm", "targetId", "6", "targetType", "information");
        post("collecon_add.rm", "targetId", "601", "targetType", "Food");
        post("collecon_add.rm", "targetId", "302", "targetType", "information");

        CollectListActivity collections = open(R.id.mine_collect, CollectListActivity.class);
        RecyclerView list = rows(collections, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("新天地本帮菜", text(list, 0, R.id.home_store_name));
        row(list, 0).performClick();
        assertEquals("3", next(collections, StoreDetailActivity.class).getStringExtra("storeId"));

        tab(collections, 1);
        // The same RecyclerView is reused across tabs, so the wait requires a row with the new
        // tab's layout to avoid reading a stale row.
        waitUntil(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.right_content_title) != null);
        assertEquals("葱油拌面", text(list, 0, R.id.right_content_title));
        row(list, 0).findViewById(R.id.food_btn).performClick();
        assertEquals("601", next(collections, ProductDetailActivity.class).getStringExtra("productId"));

        tab(collections, 2);
        waitUntil(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.recommend_liyi_title) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("外滩最美的日落餐桌", text(list, 0, R.id.recommend_liyi_title));
        row(list, 0).performClick();
        assertEquals("302", next(collections, RecOtherDetailActivity.class).getStringExtra("recommendId"));
    }

    @Test
    public void historyShowsWhatWasOpened() throws Exception {
        logInNewUser();
        // Opening details through these endpoints records history; the later restaurant, 7, is
        // listed before 3.
        post("restaurant_details.rm", "restaurantId", "3");
        post("restaurant_details.rm", "restaurantId", "7");
        post("information_details.rm", "informationId", "102");

        HistoryListActivity history = open(R.id.mine_history, HistoryListActivity.class);
        RecyclerView list = rows(history, 2);
        assertEquals("外滩川味火锅", text(list, 0, R.id.home_store_name));
        assertEquals("新天地本帮菜", text(list, 1, R.id.home_store_name));
        row(list, 1).performClick();
        assertEquals("3", next(history, StoreDetailActivity.class).getStringExtra("storeId"));

        tab(history, 1);
        waitUntil(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.information_content_title) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小笼包的正确吃法", text(list, 0, R.id.information_content_title));
        row(list, 0).performClick();
        assertEquals("102", next(history, RecOtherDetailActivity.class).getStringExtra("recommendId"));
    }

    @Test
    public void couponsAndTheBargainHeader() throws Exception {
        logInNewUser();
        MineCouponListActivity coupons = open(R.id.mine_coupon, MineCouponListActivity.class);
        RecyclerView list = rows(coupons, 3);
        // Row 0 holds the bargain header, so the coupons start at row 1.
        assertEquals("新人满30减5", text(list, 1, R.id.item_coupon_name));
        assertEquals("5.00", text(list, 1, R.id.item_coupon_mianzhi));
        // Row 1's button leads to the partner list, while row 2's opens store 1.
        row(list, 1).findViewById(R.id.sys_coupon_btn).performClick();
        next(coupons, ZhuanXiangActivity.class);
        row(list, 2).findViewById(R.id.sys_coupon_btn).performClick();
        assertEquals("1", next(coupons, StoreDetailActivity.class).getStringExtra("storeId"));

        LinearLayout header = row(list, 0).findViewById(R.id.mine_coupon_content_ll);
        waitUntil(() -> header.getChildCount() > 0);
        header.getChildAt(0).performClick();
        waitUntil(() -> ShadowToast.showedToast("领取成功，分享给好友帮你砍价吧"));
        // The claim is checked on the server by matching the share's token to the logged-in
        // user's.
        assertTrue(server.state().couponShares().stream().anyMatch(s -> s.token.equals(token())));
    }

    @Test
    public void couponsThatFailedToLoadComeWithTheNextLoadMore() throws Exception {
        logInNewUser();
        int toasts = ShadowToast.shownToastCount();
        // The closed port makes the screen's first loads fail with two toasts; the address is
        // restored right after setup so the later load-more reaches the stub server.
        HttpIP.IP = "http://127.0.0.1:1/";
        MineCouponListActivity coupons = Robolectric.buildActivity(MineCouponListActivity.class).setup().get();
        HttpIP.IP = HttpIP.IP_BASE;
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        // An upward drag of 300 px triggers load-more, which must bring in the three rows that
        // failed to load.
        pull(coupons.findViewById(R.id.smartRefreshLayout), -300);
        assertEquals("新人满30减5", text(rows(coupons, 3), 1, R.id.item_coupon_name));
    }

    @Test
    public void messagesOfTheOrdersPlaced() throws Exception {
        logInNewUser();
        // One coupon order of count 2 produces the single order message checked below.
        post("order_syscoupon_add.rm", "sysCouponId", "7", "count", "2");

        MessageActivity messages = open(R.id.mine_message, MessageActivity.class);
        RecyclerView list = rows(messages, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("下单成功", text(list, 0, R.id.mine_message_item_title));
        String content = text(list, 0, R.id.mine_message_item_content);
        assertTrue(content.contains("全场通用10元券") && content.contains("$16"));
        row(list, 0).findViewById(R.id.message_item_ll).performClick();
        // The detail screen receives the list row's content unchanged as its extra.
        assertEquals(content, next(messages, MessageDetailActivity.class).getStringExtra("messageContent"));
    }

    @Test
    public void feedbackIsTheUsers() throws Exception {
        logInNewUser();
        FanKuiActivity feedback = open(R.id.mine_fankui, FanKuiActivity.class);
        ((EditText) feedback.findViewById(R.id.fankui_conent)).setText("希望能按菜系筛选");
        feedback.findViewById(R.id.fankui_btn).performClick();
        waitUntil(feedback::isFinishing);
        // The feedback is found on the server by both the user's token and the exact text entered.
        assertTrue(server.state().feedback().stream()
                .anyMatch(f -> f.token.equals(token()) && f.content.equals("希望能按菜系筛选")));
    }

    @Test
    public void aUserWithNothingSeesTheEmptyNotice() throws Exception {
        logInNewUser();
        // All four screens are opened from the one main activity, and each must show the empty
        // notice with its list hidden.
        Activity[] screens = {open(R.id.mine_order, OrderListActivity.class),
                open(R.id.mine_collect, CollectListActivity.class), open(R.id.mine_history, HistoryListActivity.class),
                open(R.id.mine_message, MessageActivity.class)};
        for (Activity screen : screens) {
            waitUntil(() -> screen.findViewById(R.id.heard_list_none).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.recy).getVisibility());
        }
    }
}
