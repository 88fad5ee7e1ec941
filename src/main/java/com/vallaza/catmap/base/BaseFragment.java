/*
 * Builds each fragment's view from initLayout, binds it, runs initView and then initData on it,
 * and unbinds when the view is destroyed.
 */
package com.vallaza.catmap.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yolanda.nohttp.rest.Request;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments: the view from initLayout, bound, then initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected Request<String> mRequest;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, before onCreateView, so the hooks and toast have the hosting activity.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass inflates its own view; the inflater and container passed in are not used.
        View view = initLayout();
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract View initLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound for each view, since onCreateView binds again if the view is rebuilt.
        unbinder.unbind();
    }
}
