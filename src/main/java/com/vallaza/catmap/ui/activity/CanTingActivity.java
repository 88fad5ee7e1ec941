/*
 * Shows a restaurant service screen as four tabs over a ViewPager, each page being a content
 * fragment that gets the store id from the launching intent. initView builds the tab descriptors,
 * titles, fragments and adapter, then links the tab layout to the pager and keeps the top title in
 * step with the selected tab. initData only wires the button that opens TranslateActivity. Both
 * overrides dereference the bound view fields, so they depend on the binding having been done
 * first.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.ui.adapter.ViewPagerAdapter;
import com.vallaza.catmap.ui.bean.ATabTitleBean;
import com.vallaza.catmap.ui.fragment.child.CT_1ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_2ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_3ContentFragment;
import com.vallaza.catmap.ui.fragment.child.CT_4ContentFragment;

import java.util.ArrayList;
import java.util.List;

public class CanTingActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.conversation)
    TextView conversation;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab descriptors whose order fixes the tab order, the title list and the fragment index that
     * each tab pairs with.
     */
    private List<ATabTitleBean.ObjectBean.DicsBean> tList = new ArrayList<>();

    /**
     * Pages built in the same order as titleList, so index i pairs the i-th fragment with the i-th
     * title.
     */
    private List<Fragment> fragments;

    @Override
    protected void initData() {
        // This listener is the only work initData does; no data is loaded here.
        conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TranslateActivity.class));
            }
        });

    }

    @Override
    protected void initView() {
        // The start title matches tab 0's name, which is the same text onTabSelected sets for
        // index 0.
        topTitle.setText("咨询座位");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ATabTitleBean.ObjectBean.DicsBean seatTab = new ATabTitleBean.ObjectBean.DicsBean();
        seatTab.setDicValue("0");
        seatTab.setDicName("咨询座位");
        ATabTitleBean.ObjectBean.DicsBean orderTab = new ATabTitleBean.ObjectBean.DicsBean();
        orderTab.setDicValue("1");
        orderTab.setDicName("点餐");
        ATabTitleBean.ObjectBean.DicsBean checkoutTab = new ATabTitleBean.ObjectBean.DicsBean();
        checkoutTab.setDicValue("2");
        checkoutTab.setDicName("结账");
        ATabTitleBean.ObjectBean.DicsBean questionsTab = new ATabTitleBean.ObjectBean.DicsBean();
        questionsTab.setDicValue("3");
        questionsTab.setDicName("常见问题");
        ATabTitleBean.ObjectBean.DicsBean urgentTab = new ATabTitleBean.ObjectBean.DicsBean();
        urgentTab.setDicValue("4");
        urgentTab.setDicName("紧急问题");
        tList.add(seatTab);
        tList.add(orderTab);
        tList.add(checkoutTab);
        tList.add(questionsTab);

        // Any existing tabs are cleared first so the loop below can insert at positions 0 to 3 in
        // order.
        tabLayout.removeAllTabs();
        tabLayout.setxTabDisplayNum(4);
        // With the four entries in tList, size() > 4 is false and the mode is fixed; a fifth entry
        // would switch it to scrollable.
        tabLayout.setTabMode(tList.size() > 4 ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);
        fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < tList.size(); i++) {
            titleList.add(tList.get(i).getDicName());
            // Passing i as the position appends each tab, because i always equals the current tab
            // count at that point.
            tabLayout.addTab(tabLayout.newTab().setText(tList.get(i).getDicName()), i);
        }
        // storeId is read from the launching intent; if the extra is absent, every fragment gets
        // null.
        fragments.add(new CT_1ContentFragment(getIntent().getStringExtra("storeId")));
        fragments.add(new CT_2ContentFragment(getIntent().getStringExtra("storeId")));
        fragments.add(new CT_3ContentFragment(getIntent().getStringExtra("storeId")));
        fragments.add(new CT_4ContentFragment(getIntent().getStringExtra("storeId")));

        // The adapter takes both the fragments and titleList, so both lists must be complete
        // before this point.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);
        // The pager already has its adapter here, so the tab layout is linked to a pager that
        // holds all four pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The listener moves the pager itself as well as updating the title.
                viewPager.setCurrentItem(tab.getPosition());
                int index = tab.getPosition();
                // Indices 0 to 3 map to the four tab names; for example, selecting tab 2 shows
                // "结账". Any other index leaves the title unchanged.
                if (index == 0) {
                    topTitle.setText("咨询座位");
                } else if (index == 1) {
                    topTitle.setText("点餐");
                } else if (index == 2) {
                    topTitle.setText("结账");
                } else if (index == 3) {
                    topTitle.setText("常见问题");
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected int initLayout() {
        // The layout must contain the five view ids that the binder looks up.
        return R.layout.activity_canting;
    }
}
