/*
 * Tests the home tab of the main activity against the stub server: location handling, banner, area
 * grid, tab ordering, the filter popup, paging by pull gestures and reloading on resume. openHome
 * builds MainActivity and stores its controller, activity and list in fields. The helpers banner,
 * names, tab and pull read those fields, so a test must set them first, through openHome or as
 * aFixFromTheDeviceReloadsThePageAroundIt does. The home fragment is found by scanning the support
 * fragment manager once page 1 has loaded.
 */
package com.vallaza.catmap.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.MainActivity;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.ui.activity.SliderWebViewActivity;
import com.vallaza.catmap.ui.activity.StoreDetailActivity;
import com.vallaza.catmap.ui.activity.StoreListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends ServerTestCase {

    /**
     * Kept so a test can drive lifecycle steps such as pause and resume after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    /** Opens the app (its Home tab, in Shanghai) with page 1 of the list loaded. */
    private HomeFragment openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recy);
        // Five rows is page 1; returning earlier would let a test read a partial list.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        // Reached only when no registered fragment is a HomeFragment after the list has loaded.
        throw new AssertionError("no home tab");
    }

    private ViewPager banner() {
        // The banner's ViewPager is taken as the first child of the cycle view container.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.imageCycleView)).getChildAt(0);
    }

    private List<String> names() {
        return texts(list, R.id.home_store_name);
    }

    private void tab(int position) {
        XTabLayout tabs = activity.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
    }

    /** A finger drag of dy pixels over the refresh layout (down: refresh, up: more). */
    private void pull(int dy) {
        View layout = activity.findViewById(R.id.smartRefreshLayout);
        // All four events share one timestamp, which keeps them a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Down at the centre, a move of a quarter of dy, a move of the full dy, then up at dy;
        // with dy = -600 the finger goes from y to y-150, then to y-600.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 4},
                {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, y + step[1], 0));
        }
    }

    @Test
    public void homeLoadsBannerAreasAndNearestRestaurantsAfterAFailedFixAndARowOpensItsRestaurant() {
        // Permissions are granted so the location request runs, but no location is simulated yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the device has no location yet: the fix fails
        openHome();
        assertTrue(ShadowToast.showedToast("定位失败"));
        // The banner adapter is set only once the banner data has arrived.
        waitUntil(() -> banner().getAdapter() != null);

        assertEquals(2, banner().getAdapter().getCount());
        GridView grid = activity.findViewById(R.id.home_girdview);
        // The grid's children appear after layout, so their count is polled.
        waitUntil(() -> grid.getChildCount() == 7);
        assertEquals("外滩", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_item_name)).getText());
        assertEquals(Arrays.asList("新天地法式小馆", "新天地本帮菜", "外滩川味火锅", "老城厢面馆", "豫园小笼馆"),
                names().subList(0, 5));
        // Only the first two distances are checked.
        assertEquals(Arrays.asList("1.1km", "1.2km"), texts(list, R.id.home_store_dis).subList(0, 2));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 is the second-nearest restaurant, expected to carry store id "3".
        assertEquals("3", started.getStringExtra("storeId"));
    }

    @Test
    public void aFixFromTheDeviceReloadsThePageAroundIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A Beijing fix is injected before the activity starts, so the first load already uses it
        // and lists only the two Beijing restaurants.
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9087);
        beijing.setLongitude(116.3975);
        beijing.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(beijing);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recy);
        waitUntil(() -> names().equals(Arrays.asList("王府井烤鸭店", "三里屯小酒馆")));
        // The fix is also written to the static Const.Loc_lat as a string.
        assertEquals("39.9087", Const.Loc_lat);
    }

    @Test
    public void tabsReorderTheListAndTheFilterNarrowsIt() {
        openHome();
        tab(1);
        // Each tab reorders the same restaurants; only the first two names are compared.
        waitUntil(() -> names().subList(0, 2).equals(Arrays.asList("外滩江景西餐厅", "陆家嘴云端日料")));
        tab(2);
        waitUntil(() -> names().subList(0, 2).equals(Arrays.asList("豫园小笼馆", "外滩川味火锅")));
        tab(3);
        waitUntil(() -> names().subList(0, 2).equals(Arrays.asList("豫园小笼馆", "老城厢面馆")));

        tab(4);
        // Tab 4 both shows the filter popup and reloads the list.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        // the filter tab itself reloads the nearest first
        waitUntil(() -> names().get(0).equals("新天地法式小馆"));
        // Three options are picked before confirming; the list only changes on the confirm click.
        for (int id : new int[]{R.id.rb_yuyue_1, R.id.rb_xiaofei_1, R.id.rb_renjun_3}) {
            filter.getContentView().findViewById(id).performClick();
        }
        filter.getContentView().findViewById(R.id.pop_queren).performClick();
        waitUntil(() -> names().equals(Arrays.asList("外滩江景西餐厅", "陆家嘴云端日料")));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownRefreshes() {
        openHome();
        activity.findViewById(R.id.scrollView).scrollTo(0, 100000);
        pull(-600);
        // Nine rows are the five of page 1 plus four more from page 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("徐家汇粤式茶餐厅", names().get(8));

        // Back at the top, the downward drag refreshes, which resets the list to page 1's five
        // rows.
        activity.findViewById(R.id.scrollView).scrollTo(0, 0);
        pull(600);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void bannerSlidesOpenTheirPageOrTheirLink() {
        openHome();
        ViewPager banner = banner();
        // Both slides must be attached as ViewPager children before they can be clicked.
        waitUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The first slide opens an in-app page by its slider id, while the second opens its link
        // through ACTION_VIEW.
        assertEquals("1", page.getStringExtra("sliderId"));
        banner.getChildAt(1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/coupon", link.getDataString());
    }

    @Test
    public void anAreaCellListsThatAreasRestaurantsOrTheEmptyNotice() {
        openHome();
        GridView grid = activity.findViewById(R.id.home_girdview);
        waitUntil(() -> grid.getChildCount() == 7);
        grid.getChildAt(0).performClick();
        Intent bund = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", bund.getStringExtra("restaurantAreaId"));
        // The list screen is built from the captured intent, since under Robolectric the started
        // activity is only recorded.
        StoreListActivity area = Robolectric.buildActivity(StoreListActivity.class, bund).setup().get();
        assertEquals("外滩", ((TextView) area.findViewById(R.id.top_title)).getText());
        RecyclerView rows = area.findViewById(R.id.recy);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("外滩川味火锅", "外滩江景西餐厅"), texts(rows, R.id.home_store_name));

        // Cell 6 is an area with no restaurants, so its list shows the empty notice instead of
        // rows.
        grid.getChildAt(6).performClick();
        StoreListActivity tianzifang = Robolectric.buildActivity(StoreListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View none = tianzifang.findViewById(R.id.heard_list_none);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("田子坊", ((TextView) tianzifang.findViewById(R.id.top_title)).getText());
    }

    @Test
    public void farFromEveryRestaurantTheHomeShowsNoAreasAndNoRows() {
        openHome();
        View grid = activity.findViewById(R.id.home_girdview);
        waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        // as after choosing London in the city picker
        Const.Loc_lat = "51.5074";
        Const.Loc_lon = "-0.1278";
        controller.pause().resume();
        // With no restaurants near the new position, the grid is hidden and the list is emptied.
        waitUntil(() -> grid.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 0);
    }
}
