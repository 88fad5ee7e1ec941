/*
 * Lists a restaurant's common questions. The restaurant id travels in the fragment arguments, and
 * initView hands mList to the adapter. initData posts the id to problem_list.rm and refills mList
 * in place on code 100. Then, in onFinally, it refreshes the adapter and shows the empty view when
 * the list has nothing in it.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.CtContent4Adapter;
import com.vallaza.catmap.ui.bean.ProblemListsBean;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The 常见问题 tab: the common questions in Chinese and English (problem_list.rm).
 */
public class CT_4ContentFragment extends BaseFragment {

    private View view;
    private View listNone;
    /**
     * Filled only in doWork. The adapter is given this same list object, so the list is refilled
     * in place rather than replaced.
     */
    private List<ProblemListsBean.ObjectBean.ProblemListBean> mList = new ArrayList<>();
    private CtContent4Adapter mAdapter;

    /** For the system re-creating the fragment; the arguments come back with it. */
    public CT_4ContentFragment() {
    }

    /** The restaurant's id rides in the arguments. */
    public CT_4ContentFragment(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        setArguments(args);
    }

    @Override
    protected View initLayout() {
        view = View.inflate(mContext, R.layout.fragment_ct4_content, null);
        return view;
    }

    @Override
    protected void initView() {
        listNone = view.findViewById(R.id.heard_list_none);
        RecyclerView recy = view.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CtContent4Adapter(mContext, R.layout.item_ct_content_4, mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "problem_list.rm", Const.POST);
            // getArguments() is null when the no-argument constructor was used and no arguments
            // were set, so this line needs the fragment to have been built with a store id.
            mRequest.add("restaurantId", getArguments().getString("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<ProblemListsBean>(mContext, true, ProblemListsBean.class) {
                @Override
                public void doWork(ProblemListsBean data, int code) {
                    // On any other code the list keeps its earlier entries.
                    if (code == 100) {
                        mList.clear();
                        if (data.getObject().getProblemList() != null) {
                            mList.addAll(data.getObject().getProblemList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // This runs after the result has been handled. With no entries (for example a
                    // null problem list), heard_list_none becomes visible; otherwise it is gone.
                    mAdapter.notifyDataSetChanged();
                    listNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
