package com.vallaza.catmap.ui.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.ui.activity.CaiDanActivity;

/**
 * The 点餐 tab: takes the user to this restaurant's menu and cart.
 */
public class CT_2ContentFragment extends BaseFragment {

    private View view;

    /** For the system re-creating the fragment; the arguments come back with it. */
    public CT_2ContentFragment() {
    }

    /** The restaurant's id rides in the arguments. */
    public CT_2ContentFragment(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        setArguments(args);
    }

    @Override
    protected View initLayout() {
        view = View.inflate(mContext, R.layout.fragment_ct2_content, null);
        return view;
    }

    @Override
    protected void initView() {
        view.findViewById(R.id.ct2_caidan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CaiDanActivity.class);
                intent.putExtra("storeId", getArguments().getString("storeId"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
