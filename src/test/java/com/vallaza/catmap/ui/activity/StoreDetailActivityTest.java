/*
 * Tests the restaurant detail screen against stub server data. open starts the screen for one
 * store id and waits until the Chinese name has loaded. clickRow taps one child of a section and
 * returns the intent that tap started. The tests cover the header fields and the hours dialog; the
 * dish, package, coupon and review sections and their clicks; calling and navigation; the
 * ask-the-way card; favouriting with and without a login; sharing; and how incomplete hours and
 * missing packages are handled.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.bean.SysCouponListsBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.StoreTimeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class StoreDetailActivityTest extends ServerTestCase {

    /**
     * Waits until the loaded Chinese name matches, so every check that follows sees a fully loaded
     * page.
     */
    private static StoreDetailActivity open(String storeId, String name) {
        StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        waitUntil(() -> name.equals(text(activity.findViewById(R.id.store_detail_name_ch))));
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The section must be a LinearLayout whose children are rows. The intent is taken from the
     * shadow's queue, so it is the one this click started.
     */
    private static Intent clickRow(StoreDetailActivity activity, int section, int row) {
        ((LinearLayout) activity.findViewById(section)).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageShowsHoursDishesPackagesCouponsAndReviews() {
        StoreDetailActivity activity = open("1", "豫园小笼馆");
        assertEquals("Yuyuan Xiaolong House", text(activity.findViewById(R.id.store_detail_name_eh)));
        assertEquals("4.6分", text(activity.findViewById(R.id.store_detail_star_count)));
        assertEquals("$18/人", text(activity.findViewById(R.id.store_detail_money)));
        String hours = server.state().store("1").businessHours;
        String today = text(activity.findViewById(R.id.store_detail_time));
        // Today's entry must be non-empty and appear inside the full hours string. The hours
        // dialog shows that full string unchanged.
        assertTrue(!today.isEmpty() && hours.contains(today));
        activity.findViewById(R.id.store_show_time).performClick();
        assertEquals(hours, ((StoreTimeDialog) ShadowDialog.getLatestDialog()).text.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Runs pending main-looper work from the dismissal before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.store_meiwei_ll)).getChildCount());
        Intent dish = clickRow(activity, R.id.store_meiwei_ll, 1);
        assertEquals("102", dish.getStringExtra("productId"));
        // A dish click passes only the product id: the "storeName" extra is set for packages, not
        // for dishes.
        assertFalse(dish.hasExtra("storeName"));

        LinearLayout packages = activity.findViewById(R.id.store_taocan_ll);
        assertEquals(1, packages.getChildCount());
        // The sales label is the label text followed by the deal's sale count from the server.
        assertEquals("销量" + server.state().deal("1").saleCount,
                text(packages.getChildAt(0).findViewById(R.id.taocan_sales)));
        Intent deal = clickRow(activity, R.id.store_taocan_ll, 0);
        assertEquals("1", deal.getStringExtra("packpageId"));
        // The package intent carries the Chinese name followed by the English name in brackets.
        assertEquals("豫园小笼馆 (Yuyuan Xiaolong House)", deal.getStringExtra("storeName"));

        LinearLayout coupons = activity.findViewById(R.id.store_coupons_ll);
        assertEquals(1, coupons.getChildCount());
        assertEquals("$8.0", text(coupons.getChildAt(0).findViewById(R.id.coupons_store_price)));
        Intent order = clickRow(activity, R.id.store_coupons_ll, 0);
        // A coupon click starts an order screen with intentType 1 and the coupon bean passed as a
        // Serializable extra.
        assertEquals(1, order.getIntExtra("intentType", 0));
        SysCouponListsBean.ObjectBean.SysCouponListBean coupon =
                (SysCouponListsBean.ObjectBean.SysCouponListBean) order.getSerializableExtra("sysCouponBean");
        assertEquals("1", coupon.getSysCouponId());
        assertEquals("小笼馆10元代金券", coupon.getSysCouponName());

        LinearLayout reviews = activity.findViewById(R.id.store_pingjia_ll);
        // One review row per server review for store 1, and the data has at least three.
        assertEquals(server.state().reviews("1").size(), reviews.getChildCount());
        assertTrue(reviews.getChildCount() >= 3);
    }

    @Test
    public void callNavigationAndTheAskTheWayCard() {
        StoreDetailActivity activity = open("1", "豫园小笼馆");
        activity.findViewById(R.id.store_phone).performClick();
        // The call button asks for confirmation in a dialog. Confirming starts an ACTION_DIAL
        // intent with the store's number as a tel: URI.
        clickButton(ShadowDialog.getLatestDialog(), "拨打");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63551234", dial.getDataString());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.store_detail_address).performClick();
        // With no map app installed, tapping the address shows a toast and a dialog, which is
        // dismissed before the retry.
        assertTrue(ShadowToast.showedToast("您尚未安装地图"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Registers a map app's package with the shadow package manager. The next address tap then
        // offers a list of two choices.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(amap);
        activity.findViewById(R.id.store_detail_address).performClick();
        ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        String navigation = shadowOf(activity).getNextStartedActivity().getDataString();
        // The URI is passed as the failure message, so an unexpected value is shown in full. It
        // must be the navigation scheme and carry the store's coordinates.
        assertTrue(navigation, navigation.startsWith("androidamap://navi?")
                && navigation.contains("lat=31.2274&lon=121.4918"));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.store_detail_wenlu).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        // The ask-the-way card receives the English name and English address as extras.
        assertEquals(WenLuActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Yuyuan Xiaolong House", card.getStringExtra("restaurantNameEn"));
        assertEquals("85 Yuyuan Road, Huangpu District, Shanghai", card.getStringExtra("addressEn"));
    }

    @Test
    public void favouriteNeedsALoginAndTurnsOnAndOffAndSharingReportsItsFailure() throws Exception {
        StoreDetailActivity activity = open("2", "外滩江景西餐厅");
        // Without a login, the favourite icon opens the login screen instead of sending a request.
        activity.findViewById(R.id.top_right_iv).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // Logs in directly through the stub server and writes the login flag and token into
        // preferences, so no login screen is involved. The same token is stored as the user id.
        String token = post("user_login.rm", "account", "13800000000", "password", "123456")
                .getAsJsonObject("object").get("userToken").getAsString();
        PreferencesUtils.putInt(activity, "isLogin", 1);
        PreferencesUtils.putString(activity, "userToken", token);
        PreferencesUtils.putString(activity, "userId", token);
        // The server keeps restaurant favourites under "information" with the store id.
        boolean before = server.state().user(token).collected("information", "2");
        activity.findViewById(R.id.top_right_iv).performClick();
        waitUntil(() -> ShadowToast.showedToast("成功!"));
        assertEquals(!before, server.state().user(token).collected("information", "2"));
        // Clearing toasts lets the second wait see only the success toast from the second tap.
        ShadowToast.reset();
        activity.findViewById(R.id.top_right_iv).performClick();
        waitUntil(() -> ShadowToast.showedToast("成功!"));
        assertEquals(before, server.state().user(token).collected("information", "2"));

        activity.findViewById(R.id.top_right_iv_2).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_shard_wx).performClick();
        waitUntil(() -> ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void hoursGivenForFewerThanSevenDaysLeaveTodayBlank() {
        // Replaces store 5's hours with a single range, not one entry per day, on the server's
        // shared State object.
        State.Store store = server.state().store("5");
        String hours = store.businessHours;
        store.businessHours = "10:30-20:30";
        try {
            StoreDetailActivity activity = open("5", "静安寺素食坊");
            // With fewer than seven days of hours the page leaves today's hours blank.
            assertEquals("", text(activity.findViewById(R.id.store_detail_time)));
        } finally {
            // Restores the original hours so that the changed store does not outlast this test.
            store.businessHours = hours;
        }
    }

    @Test
    public void aRestaurantWithoutPackagesHidesThatSection() {
        // Store 4 has dishes and coupons but no packages, so only the package section is hidden.
        StoreDetailActivity activity = open("4", "陆家嘴云端日料");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_meiwei_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.store_taocan_ll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_coupons_ll).getVisibility());
    }
}
