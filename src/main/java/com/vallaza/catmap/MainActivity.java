/*
 * Hosts the app's four main screens in one container and switches between them from a bottom tab
 * bar. setTabSelection is the path for every switch. It greys all tabs and hides each fragment
 * created so far in one transaction, then turns the chosen tab red and shows its fragment, adding
 * it with a tag the first time. The chosen tab is written to the shared static Const.Index, which
 * onResume reads to restore the selection. The fourth tab opens LoginActivity instead when the
 * stored login flag is not 1. On API 23 and above the activity also asks for a set of runtime
 * permissions when its data is initialised.
 */
package com.vallaza.catmap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.base.BaseActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.ui.activity.LoginActivity;
import com.vallaza.catmap.ui.fragment.HomeFragment;
import com.vallaza.catmap.ui.fragment.MapFragment;
import com.vallaza.catmap.ui.fragment.MineFragment;
import com.vallaza.catmap.ui.fragment.RecommendFragment;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.gyf.barlibrary.ImmersionBar;

public class MainActivity extends BaseActivity {

    /**
     * Filled by MainActivity$$ViewBinder and nulled by its unbind, so the tab methods below depend
     * on the binding being in place.
     */
    @BindView(R.id.fl_main_fragment)
    FrameLayout flMainFragment;
    @BindView(R.id.home_fragment_iv_1)
    ImageView homeFragmentIv1;
    @BindView(R.id.home_fragment_tv_1)
    TextView homeFragmentTv1;
    @BindView(R.id.home_fragment_ll_1)
    LinearLayout homeFragmentLl1;
    @BindView(R.id.home_fragment_iv_2)
    ImageView homeFragmentIv2;
    @BindView(R.id.home_fragment_tv_2)
    TextView homeFragmentTv2;
    @BindView(R.id.home_fragment_ll_2)
    LinearLayout homeFragmentLl2;
    @BindView(R.id.home_fragment_iv_3)
    ImageView homeFragmentIv3;
    @BindView(R.id.home_fragment_tv_3)
    TextView homeFragmentTv3;
    @BindView(R.id.home_fragment_ll_3)
    LinearLayout homeFragmentLl3;
    @BindView(R.id.home_fragment_iv_4)
    ImageView homeFragmentIv4;
    @BindView(R.id.home_fragment_tv_4)
    TextView homeFragmentTv4;
    @BindView(R.id.home_fragment_ll_4)
    LinearLayout homeFragmentLl4;

    /**
     * Each tab fragment stays null until it is first shown or recovered by tag in initView;
     * hideFragments and setTabSelection test for null to choose between hiding, adding and
     * showing.
     */
    private FragmentManager manager;
    private HomeFragment homeFragment;
    private RecommendFragment recommendFragment;
    private MapFragment mapFragment;
    private MineFragment mineFragment;
    /**
     * Replaced by a fresh transaction on every setTabSelection call and committed at the end of
     * that call.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initData() {

        getPermission();
    }

    /**
     * Asks for all ten permissions in one dialog with request code 123. Below API 23 nothing is
     * asked, because permissions there are granted at install time.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(MainActivity.this, mPermissionList, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs added before: take them back, by their tags.
        homeFragment = (HomeFragment) manager.findFragmentByTag("1");
        mapFragment = (MapFragment) manager.findFragmentByTag("2");
        recommendFragment = (RecommendFragment) manager.findFragmentByTag("3");
        mineFragment = (MineFragment) manager.findFragmentByTag("4");
        // Tab 1 is selected here whatever Const.Index holds; onResume then re-applies the stored
        // index.
        setTabSelection(1);
    }

    @SuppressLint("NewApi")
    @Override
    protected int initLayout() {
        // White status bar with dark icons; fitsSystemWindows keeps the content from drawing
        // beneath it.
        setStatusColor();
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Const.Index is static, so the last chosen tab survives recreation of this activity and
        // is reselected on each resume. For example, after tab 2 the map fragment is shown again.
        setTabSelection(Const.Index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state for this activity that setStatusColor set up.
        ImmersionBar.with(this).destroy();
    }

    private void setStatusColor() {
        ImmersionBar.with(MainActivity.this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @OnClick({R.id.home_fragment_ll_1, R.id.home_fragment_ll_2, R.id.home_fragment_ll_3, R.id.home_fragment_ll_4})
    public void onViewClicked(View view) {
        // One handler serves all four containers; the id maps ll_1 to ll_4 onto tab indices 1 to
        // 4.
        switch (view.getId()) {
            case R.id.home_fragment_ll_1:
                setTabSelection(1);
                break;
            case R.id.home_fragment_ll_2:
                setTabSelection(2);
                break;
            case R.id.home_fragment_ll_3:
                setTabSelection(3);
                break;
            case R.id.home_fragment_ll_4:
                setTabSelection(4);
                break;
        }
    }

    /**
     * An index outside 1 to 4 matches no case. The transaction then only hides fragments, every
     * tab stays grey and Const.Index is left unchanged.
     */
    public void setTabSelection(int index) {
        // Greying every tab first means only the tab chosen below ends highlighted.
        resetBtn();
        transaction = manager.beginTransaction();
        // Hiding every created fragment before showing one keeps only the chosen fragment visible
        // in the shared container.
        hideFragments(transaction);
        switch (index) {
            case 1:
                Const.Index = 1;
                homeFragmentIv1.setImageResource(R.mipmap.home_r);
                homeFragmentTv1.setTextColor(getResources().getColor(R.color.colorRed));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag matches the lookup in initView. After recreation the restored
                    // fragment is found and shown instead of a second copy being added. Example:
                    // index 1 with homeFragment null adds a new fragment tagged "1" and shows it.
                    transaction.add(R.id.fl_main_fragment, homeFragment, "1");
                }
                transaction.show(homeFragment);
                break;
            case 2:
                Const.Index = 2;
                homeFragmentIv2.setImageResource(R.mipmap.map_r);
                homeFragmentTv2.setTextColor(getResources().getColor(R.color.colorRed));
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                    transaction.add(R.id.fl_main_fragment, mapFragment, "2");
                }
                transaction.show(mapFragment);
                break;
            case 3:
                Const.Index = 3;
                homeFragmentIv3.setImageResource(R.mipmap.recommend_r);
                homeFragmentTv3.setTextColor(getResources().getColor(R.color.colorRed));
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                    transaction.add(R.id.fl_main_fragment, recommendFragment, "3");
                }
                transaction.show(recommendFragment);
                break;
            case 4:
                // If the login flag is not 1, LoginActivity starts and the method returns before
                // committing, so the hides are discarded. Const.Index keeps the earlier tab, which
                // onResume reselects when the user returns.
                if (PreferencesUtils.getInt(mContext,"isLogin",0)!=1){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Const.Index = 4;
                homeFragmentIv4.setImageResource(R.mipmap.mine_r);
                homeFragmentTv4.setTextColor(getResources().getColor(R.color.colorRed));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_main_fragment, mineFragment, "4");
                }
                transaction.show(mineFragment);
                break;
        }
        // Unlike commit, this does not throw when the activity's state has already been saved; the
        // switch may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The "_w" icons and color_333 text are the unselected look; setTabSelection applies the "_r"
     * icon and colorRed to one tab afterwards.
     */
    private void resetBtn() {
        homeFragmentIv1.setImageResource(R.mipmap.home_w);
        homeFragmentIv2.setImageResource(R.mipmap.map_w);
        homeFragmentIv3.setImageResource(R.mipmap.recommend_w);
        homeFragmentIv4.setImageResource(R.mipmap.mine_w);

        homeFragmentTv1.setTextColor(getResources().getColor(R.color.color_333));
        homeFragmentTv2.setTextColor(getResources().getColor(R.color.color_333));
        homeFragmentTv3.setTextColor(getResources().getColor(R.color.color_333));
        homeFragmentTv4.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * The order of hiding does not matter; the null checks skip tabs whose fragment was never
     * created.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }
}
