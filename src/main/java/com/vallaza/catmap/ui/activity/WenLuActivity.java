/*
 * Shows a fixed 问路 title and two text views filled from the restaurantNameEn and addressEn string
 * extras of the Intent, with the back button closing the screen; nothing is fetched, so initData
 * is empty.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;

/**
 * 问路: the restaurant's English name and address in large type, to show to a passer-by (extras
 * "restaurantNameEn" and "addressEn").
 */
public class WenLuActivity extends BaseSwipeBackActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_wenlu;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("问路");
        ((TextView) findViewById(R.id.wenlu_name)).setText(getIntent().getStringExtra("restaurantNameEn"));
        ((TextView) findViewById(R.id.wenlu_address)).setText(getIntent().getStringExtra("addressEn"));
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
