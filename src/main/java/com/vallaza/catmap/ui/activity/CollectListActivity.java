/*
 * Lists the user's collected restaurants, dishes and articles in three tabs handed to initTabs.
 * Each tab index picks, in the same order, its list, its adapter, the targetType sent, the bean
 * class the reply is parsed with, and the screen a row opens. load(page) posts collecon_list.rm
 * for the current tab with the chosen place and the page. The tab's Rows listener then pulls the
 * row list from the parsed reply.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.ui.adapter.CollectContent1Adapter;
import com.vallaza.catmap.ui.adapter.CollectContent2Adapter;
import com.vallaza.catmap.ui.adapter.CollectContent3Adapter;
import com.vallaza.catmap.ui.bean.CollectContent3_Bean;
import com.vallaza.catmap.ui.bean.CollectContentFoodBean;
import com.vallaza.catmap.ui.bean.CollectContentStoreBean;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the restaurants, dishes and articles the user collected (collecon_list.rm), a tab each; a row opens its
 * restaurant, dish or article.
 */
public class CollectListActivity extends MineTabListActivity {

    /**
     * These row lists are shared by the adapters, open and the Rows listeners, and stand for tabs
     * 0, 1 and 2 in that order.
     */
    private List<CollectContentStoreBean.ObjectBean.ColleconListBean> storeList = new ArrayList<>();
    private List<CollectContentFoodBean.ObjectBean.ColleconListBean> foodList = new ArrayList<>();
    private List<CollectContent3_Bean.ObjectBean.ColleconListBean> articleList = new ArrayList<>();

    @Override
    protected void initView() {
        CollectContent2Adapter foodAdapter = new CollectContent2Adapter(mContext, R.layout.item_collect_food, foodList);
        // A dish row also has a swipe button, and its first button opens the dish just as a tap
        // does.
        foodAdapter.setonSwipeListener(new CollectContent2Adapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int position) {
                open(position);
            }
        });
        // The array order is the tab order that open and load rely on.
        MultiItemTypeAdapter[] adapters = {new CollectContent1Adapter(mContext, R.layout.item_home_store_content, storeList),
                foodAdapter, new CollectContent3Adapter(mContext, R.layout.item_liyi_content, articleList)};
        for (MultiItemTypeAdapter adapter : adapters) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    open(position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Long presses are left unhandled.
                    return false;
                }
            });
        }
        initTabs("我的收藏", new String[]{"餐厅", "菜品", "文章"}, new List[]{storeList, foodList, articleList}, adapters);
    }

    private void open(int position) {
        // position indexes the list of the tab on screen; for example, tab 1 with position 3 opens
        // the dish foodList.get(3).getFoodId(). Any tab other than 0 or 1 opens an article.
        if (tab == 0) {
            startActivity(new Intent(mContext, StoreDetailActivity.class)
                    .putExtra("storeId", storeList.get(position).getRestaurantId()));
        } else if (tab == 1) {
            startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra("productId", foodList.get(position).getFoodId()));
        } else {
            startActivity(new Intent(mContext, RecOtherDetailActivity.class)
                    .putExtra("recommendId", articleList.get(position).getInformationId()));
        }
    }

    @Override
    protected void load(int page) {
        mRequest = NoHttp.createStringRequest(HttpIP.IP + "collecon_list.rm", Const.POST);
        // The tab picks the target type: 0 gives restaurant, 1 gives Food and 2 gives information,
        // so the index must be 0 to 2.
        mRequest.add("targetType", new String[]{"restaurant", "Food", "information"}[tab]);
        // Sends the chosen place's coordinates (Loc_lat, Loc_lon), not the device's own fix.
        mRequest.add("lat", Const.Loc_lat);
        mRequest.add("lng", Const.Loc_lon);
        mRequest.add("page", page);
        // Each tab parses with its own bean class because the collected rows differ in type; rows
        // returns the object's colleconList.
        if (tab == 0) {
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<CollectContentStoreBean>(CollectContentStoreBean.class) {
                @Override
                protected List rows(CollectContentStoreBean data) {
                    return data.getObject().getColleconList();
                }
            }, false);
        } else if (tab == 1) {
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<CollectContentFoodBean>(CollectContentFoodBean.class) {
                @Override
                protected List rows(CollectContentFoodBean data) {
                    return data.getObject().getColleconList();
                }
            }, false);
        } else {
            CallServer.getRequestInstance().add(false, mContext, mRequest, new Rows<CollectContent3_Bean>(CollectContent3_Bean.class) {
                @Override
                protected List rows(CollectContent3_Bean data) {
                    return data.getObject().getColleconList();
                }
            }, false);
        }
    }
}
