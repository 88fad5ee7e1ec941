/*
 * Lets the user pick a place from a two-column picker: on the left a list of areas led by a local
 * "推荐" entry, and on the right a three-column grid of places under the selected area. initData
 * fetches the areas and seeds the grid with the current place held in Const. Tapping a left item
 * either rebuilds that seed (item 0) or fetches the places for the item's areaId through initArea.
 * Tapping a grid item writes its name and coordinates into Const's static fields and closes the
 * screen, so the choice is shared through Const rather than returned as a result.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.ShowLeftAdapter;
import com.vallaza.catmap.ui.adapter.ShowRightAdapter;
import com.vallaza.catmap.ui.bean.AddressLeftListBean;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseAddressActivity extends BaseSwipeBackActivity {
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.address_search)
    TextView addressSearch;
    @BindView(R.id.show_recy_left)
    RecyclerView showRecyLeft;
    @BindView(R.id.show_recy_right)
    RecyclerView showRecyRight;

    /**
     * Created in initView; the network callbacks call notifyDataSetChanged on both adapters, so
     * they rely on initView having set them.
     */
    private ShowLeftAdapter mAdapter;

    private ShowRightAdapter rightAdapter;

    /**
     * Left entries: index 0 is the local recommended entry, followed by the server areas in order,
     * so left position 3 is server area 2.
     */
    private List<AddressLeftListBean.ObjectBean.AreasBean> mList = new ArrayList<>();
    /**
     * Places shown in the grid; the same list object is handed to rightAdapter, so it is cleared
     * and refilled in place, never reassigned.
     */
    private List<AddressLeftListBean.ObjectBean.AreasBean> rightList = new ArrayList<>();

    @Override
    protected void initData() {
        try {
            // mRequest is shared with initArea, and each call replaces it with a new request.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "country_list.rm", Const.POST);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<AddressLeftListBean>(mContext, true, AddressLeftListBean.class) {
                @Override
                public void doWork(AddressLeftListBean data, int code) {
                    // Only code 100 fills the lists; on any other code both stay empty, but they
                    // are still refreshed in onFinally.
                    if (code == 100) {
                        AddressLeftListBean.ObjectBean.AreasBean rBean = new AddressLeftListBean.ObjectBean.AreasBean();
                        // The recommended entry starts out selected, which matches the grid being
                        // seeded with the current place.
                        rBean.setSelete(true);
                        rBean.setAreaName("推荐");
                        // It is added before the server areas so that it sits at index 0, the
                        // position the click handler treats specially.
                        mList.add(rBean);
                        mList.addAll(data.getObject().getAreas());

                        // The initial right entry is the current place from Const, as left item 0 rebuilds it.
                        AddressLeftListBean.ObjectBean.AreasBean bAreasBean = new AddressLeftListBean.ObjectBean.AreasBean();
                        bAreasBean.setAreaName(Const.areaName);
                        bAreasBean.setLat(Const.Loc_lat);
                        bAreasBean.setLng(Const.Loc_lon);
                        rightList.add(bAreasBean);
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Runs on every outcome, so both views redraw even when nothing was added.
                    mAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        textAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leaves Const unchanged, so the previous place stays in effect.
                finish();
            }
        });
        addressSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes as search opens, so leaving search does not come back here.
                startActivity(new Intent(mContext, SearchAddressActivity.class));
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        showRecyLeft.setLayoutManager(manager);
        mAdapter = new ShowLeftAdapter(mContext, R.layout.item_address_left_content, mList);
        showRecyLeft.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //切换选中判断
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setSelete(true);
                    } else {
                        mList.get(i).setSelete(false);
                    }
                }
                mAdapter.setBg(position);
                // Position 0 is rebuilt locally from Const without a request; every other position
                // asks the server for the places under that entry's areaId.
                if (position == 0) {
                    rightList.clear();
                    AddressLeftListBean.ObjectBean.AreasBean bAreasBean = new AddressLeftListBean.ObjectBean.AreasBean();
                    bAreasBean.setAreaName(Const.areaName);
                    bAreasBean.setLat(Const.Loc_lat);
                    bAreasBean.setLng(Const.Loc_lon);
                    rightList.add(bAreasBean);
                    rightAdapter.notifyDataSetChanged();
                } else {
                    initArea(mList.get(position).getAreaId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The grid lays the places out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showRecyRight.setLayoutManager(gridLayoutManager);
        rightAdapter = new ShowRightAdapter(mContext, R.layout.item_address_right_content, rightList);
        showRecyRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The name and both coordinates are written before finish, so any screen that
                // reads Const afterwards sees the new place.
                Const.areaName = rightList.get(position).getAreaName();
                Const.Loc_lat = rightList.get(position).getLat();
                Const.Loc_lon = rightList.get(position).getLng();
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Posts areaId to the city list endpoint and redraws the grid when the reply completes; the
     * grid changes only if the reply has code 100.
     */
    private void initArea(String areaId) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "city_all_list.rm", Const.POST);
            mRequest.add("areaId", areaId);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<AddressLeftListBean>(mContext, true, AddressLeftListBean.class) {
                @Override
                public void doWork(AddressLeftListBean data, int code) {
                    // rightList is replaced only on success. On failure the previous entries stay,
                    // but the grid is still refreshed in onFinally.
                    if (code == 100) {
                        rightList.clear();
                        rightList.addAll(data.getObject().getAreas());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    rightAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected int initLayout() {
        // The layout must hold the four ids that the binder looks up.
        return R.layout.activity_choose_address;
    }
}
