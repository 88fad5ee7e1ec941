package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.nohttp.CustomHttpListener;

import org.json.JSONObject;

import java.util.List;

/**
 * A personal list screen with tabs: title bar, tabs, pull to refresh, pull up for the next page and the empty
 * notice. Each tab has its own list and adapter; load asks for a page of the tab shown.
 */
public abstract class MineTabListActivity extends BaseSwipeBackActivity {

    /** The tab shown. */
    protected int tab = 0;
    /** Last page requested; 0 means none, so the next initData fetches page 1. */
    private int jindex = 0;
    private RecyclerView recy;
    private TextView heardListNone;
    private List[] lists;
    private RecyclerView.Adapter[] adapters;

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_tab_list;
    }

    /**
     * Shows the title and a tab for each name, with its list and the adapter on that list; the first tab first.
     */
    protected void initTabs(String title, String[] names, List[] lists, RecyclerView.Adapter[] adapters) {
        this.lists = lists;
        this.adapters = adapters;
        ((TextView) findViewById(R.id.top_title)).setText(title);
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        heardListNone = findViewById(R.id.heard_list_none);
        recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(mContext));
        recy.setAdapter(adapters[0]);
        final SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        XTabLayout mineTab = findViewById(R.id.mine_tab);
        for (int i = 0; i < names.length; i++) {
            mineTab.addTab(mineTab.newTab().setText(names[i]), i);
        }
        mineTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab t) {
                tab = t.getPosition();
                recy.setAdapter(MineTabListActivity.this.adapters[tab]);
                jindex = 0;
                initData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab t) {
            }
        });
    }

    @Override
    protected void initData() {
        jindex++;
        load(jindex);
    }

    /** Requests the page (from 1) of the tab shown, answered to a Rows listener. */
    protected abstract void load(int page);

    /**
     * Puts the reply's rows into the list of the tab they were asked for (page 1 replaces it), then shows that
     * list, or the empty notice when it has none.
     */
    protected abstract class Rows<T> extends CustomHttpListener<T> {
        private final int shown = tab;
        private final int page = jindex;

        protected Rows(Class<T> type) {
            super(mContext, true, type);
        }

        /** The rows of the reply. */
        protected abstract List rows(T data);

        @Override
        public void doWork(T data, int code) {
            if (code == 100) {
                if (page == 1) {
                    lists[shown].clear();
                }
                lists[shown].addAll(rows(data));
            }
        }

        @Override
        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
            super.onFinally(obj, code, isSucceed);
            if (shown == tab) {
                heardListNone.setVisibility(lists[shown].isEmpty() ? View.VISIBLE : View.GONE);
                recy.setVisibility(lists[shown].isEmpty() ? View.GONE : View.VISIBLE);
            }
            adapters[shown].notifyDataSetChanged();
        }
    }
}
