/*
 * Fixes the order every screen starts in: the context, then the layout from initLayout, then view
 * binding, then initView and initData; the binding is undone on destroy.
 */
package com.vallaza.catmap.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.yolanda.nohttp.rest.Request;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from initLayout, binds the views, then runs initView
 * and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    protected Request<String> mRequest;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass hook runs, so initView and initData can already use mContext.
        mContext = this;
        setContentView(initLayout());
        // Binding needs the layout set just above, and initView may then use the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
