/*
 * Lists the restaurants and articles the user viewed in two tabs handed to initTabs: tab 0 holds
 * restaurants and tab 1 holds articles. load(page) posts history_list.rm with the tab's target
 * type, the chosen place and the page. The tab's Rows listener, built with that tab's bean class,
 * pulls moreHistoryList from the parsed reply, and a tap opens the restaurant or article again.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.ui.adapter.HistortyContent2Adapter;
import com.vallaza.catmap.ui.adapter.HistoryStoreContentAdapter;
import com.vallaza.catmap.ui.bean.BrowseContentStoreBean;
import com.vallaza.catmap.ui.bean.HistoryListInfotmationBean;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the restaurants and the articles the user opened (history_list.rm), the last first, a tab each; a row
 * opens it again.
 */
public class HistoryListActivity extends MineTabListActivity {

    /**
     * These row lists are shared by the adapters, the click handler and the Rows listeners, in tab
     * order.
     */
    private List<BrowseContentStoreBean.ObjectBean.MoreHistoryListBean> storeList = new ArrayList<>();
    private List<HistoryListInfotmationBean.ObjectBean.MoreHistoryListBean> articleList = new ArrayList<>();

    @Override
    protected void initView() {
        // The adapter order must match the titles and lists passed to initTabs.
        MultiItemTypeAdapter[] adapters = {new HistoryStoreContentAdapter(mContext, R.layout.item_home_store_content, storeList),
                new HistortyContent2Adapter(mContext, R.layout.item_information_content, articleList)};
        for (MultiItemTypeAdapter adapter : adapters) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position indexes the list of the tab on screen; for example, tab 0 with
                    // position 2 opens StoreDetailActivity with
                    // storeList.get(2).getRestaurantId(). Any tab but 0 opens an article.
                    if (tab == 0) {
                        startActivity(new Intent(mContext, StoreDetailActivity.class)
                                .putExtra("storeId", storeList.get(position).getRestaurantId()));
                    } else {
                        startActivity(new Intent(mContext, RecOtherDetailActivity.class)
                                .putExtra("recommendId", articleList.get(position).getInformationId()));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        initTabs("浏览记录", new String[]{"餐厅", "文章"}, new List[]{storeList, articleList}, adapters);
    }

    @Override
    protected void load(int page) {
        mRequest = NoHttp.createStringRequest(HttpIP.IP + "history_list.rm", Const.POST);
        // Tab 0 asks for restaurant history, and any other tab asks for information.
        mRequest.add("targetType", tab == 0 ? "restaurant" : "information");
        // The chosen place's coordinates are sent, not the device's last fix.
        mRequest.add("lat", Const.Loc_lat);
        mRequest.add("lng", Const.Loc_lon);
        // page is sent as given by the caller of load.
        mRequest.add("page", page);
        // Each tab parses with its own bean class because the two history lists hold different row
        // types.
        if (tab == 0) {
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<BrowseContentStoreBean>(BrowseContentStoreBean.class) {
                @Override
                protected List rows(BrowseContentStoreBean data) {
                    return data.getObject().getMoreHistoryList();
                }
            }, false);
        } else {
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<HistoryListInfotmationBean>(HistoryListInfotmationBean.class) {
                @Override
                protected List rows(HistoryListInfotmationBean data) {
                    return data.getObject().getMoreHistoryList();
                }
            }, false);
        }
    }
}
