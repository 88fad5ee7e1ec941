/*
 * City search screen. A typed keyword is posted to the server, and the areas that come back are
 * listed; choosing one stores its name and coordinates in Const's static fields and closes the
 * screen. initView sets up the editor handler and the list with its adapter over mList. initList
 * replaces mList's contents from the response, then shows either the list or the empty notice.
 * initData does nothing, so the list stays empty until the first search.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.AddressAdapter;
import com.vallaza.catmap.ui.bean.AddressListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @class describe： 搜索城市界面
 */
public class SearchAddressActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.search_list_queding)
    TextView searchQueding;

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.heard_list_none)
    TextView heardListNone;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over mList itself, so changes to mList appear once the adapter is notified.
     */
    private AddressAdapter mAdapter;

    private List<AddressListBean.ObjectBean.AreasBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs initView again on each restart, which makes a new adapter over the same mList, so
        // the last search's results are shown again.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etSearch.setHint("请输入您要搜索的城市");

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the other search screen: the Enter key's down event or the
                // keyboard's search key (null event). A blank keyword shows a toast and sends no
                // request.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {//搜索
                        String keyWord = etSearch.getText().toString().trim();//取出关键字
                        if (TextUtils.isEmpty(keyWord)) {
                            toast("请输入关键字");
                        } else {
                            initList(keyWord);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh and load-more are both turned off; the layout only holds the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recy.setLayoutManager(linearLayoutManager);
        mAdapter = new AddressAdapter(mContext, R.layout.address_list_item, mList);
        recy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList directly, which matches the rows because the adapter was
                // built over that same list. The three Const fields are static, so the chosen city
                // outlives this screen.
                Const.areaName = mList.get(position).getAreaName();
                Const.Loc_lat = mList.get(position).getLat();
                Const.Loc_lon = mList.get(position).getLng();
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.search_list_queding)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_list_queding:
                //取消
                finish();
                break;

        }
    }


    private void initList(String name) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "city_all_list.rm", Const.POST);
            mRequest.add("name", name);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<AddressListBean>(mContext, true, AddressListBean.class) {
                @Override
                public void doWork(AddressListBean data, int code) {
                    if (code == 100) {
                        // mList is cleared only on code 100, so any other code leaves the previous
                        // search's results in place.
                        mList.clear();
                        mList.addAll(data.getObject().getAreas());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Decides by mList rather than by the code. For example, a code-100 reply with
                    // no areas shows heardListNone and hides recy, while a later search with
                    // another code keeps the earlier results visible.
                    if (mList.isEmpty()) {
                        heardListNone.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                    } else {
                        heardListNone.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                    }
                    // Refreshes the rows from mList whichever branch ran.
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
    }
}
