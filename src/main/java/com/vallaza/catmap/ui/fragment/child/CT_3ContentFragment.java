/*
 * Turns two pairs of rows into two single-choice groups and launches JieZhangActivity with the
 * result. Rows 1 and 2 set ct3Type_1 to 0 or 1, and rows 3 and 4 set ct3Type_2 the same way. Each
 * click checks its own box and unchecks its partner. The button sends storeId from the arguments
 * together with both choices. Clicks arrive through onViewClicked, which the view binder wires to
 * the five views.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.ui.activity.JieZhangActivity;
import com.vallaza.catmap.ui.adapter.CtContent1Adapter;
import com.vallaza.catmap.ui.bean.Ct1ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ValidFragment is silenced for the same reason: storeId comes in through a constructor. It rides
 * in the arguments too, so the fragment the system re-creates without arguments still has it.
 */
@SuppressLint("ValidFragment")
public class CT_3ContentFragment extends BaseFragment {
    @BindView(R.id.ct3_content_cb_1)
    CheckBox ct3ContentCb1;
    @BindView(R.id.ct3_content_ll_1)
    LinearLayout ct3ContentLl1;
    @BindView(R.id.ct3_content_cb_2)
    CheckBox ct3ContentCb2;
    @BindView(R.id.ct3_content_ll_2)
    LinearLayout ct3ContentLl2;
    @BindView(R.id.ct3_content_cb_3)
    CheckBox ct3ContentCb3;
    @BindView(R.id.ct3_content_ll_3)
    LinearLayout ct3ContentLl3;
    @BindView(R.id.ct3_content_cb_4)
    CheckBox ct3ContentCb4;
    @BindView(R.id.ct3_content_ll_4)
    LinearLayout ct3ContentLl4;
    @BindView(R.id.ct3_content_btn)
    TextView ct3ContentBtn;

    /**
     * Both default to 0, so pressing the button before touching any row sends 0 and 0, the same
     * values rows 1 and 3 set.
     */
    private int ct3Type_1;
    private int ct3Type_2;
    private String storeId;

    //填写列表数据
    private List<Ct1ListBean.ObjectBean.HelpListBean> mList = new ArrayList<>();
    //填充适配器
    private CtContent1Adapter mAdapter;

    /**
     * The button reads storeId from the arguments, so an instance needs arguments from the storeId
     * constructor or restored by the system.
     */
    public CT_3ContentFragment() {
    }

    public CT_3ContentFragment(String storeId) {
        this.storeId = storeId;
        // The arguments Bundle is what the button handler reads, not the storeId field.
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        setArguments(args);
    }

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_ct3_content, null);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ct3_content_ll_1, R.id.ct3_content_ll_2, R.id.ct3_content_ll_3, R.id.ct3_content_ll_4, R.id.ct3_content_btn})
    public void onViewClicked(View view) {
        // One method serves all five views, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.ct3_content_ll_1:
                ct3Type_1 = 0;
                // Setting one box and clearing its partner keeps at most one box per pair checked,
                // matching the stored 0 or 1.
                ct3ContentCb1.setChecked(true);
                ct3ContentCb2.setChecked(false);
                break;
            case R.id.ct3_content_ll_2:
                ct3Type_1 = 1;
                ct3ContentCb1.setChecked(false);
                ct3ContentCb2.setChecked(true);
                break;
            case R.id.ct3_content_ll_3:
                ct3Type_2 = 0;
                ct3ContentCb3.setChecked(true);
                ct3ContentCb4.setChecked(false);
                break;
            case R.id.ct3_content_ll_4:
                ct3Type_2 = 1;
                ct3ContentCb3.setChecked(false);
                ct3ContentCb4.setChecked(true);
                break;
            // storeId, from the arguments, travels as "storeId", and both selections are sent as
            // ints.
            case R.id.ct3_content_btn:
                Intent intent = new Intent(mContext, JieZhangActivity.class);
                intent.putExtra("storeId", getArguments().getString("storeId"));
                // For example, tapping row 2 then row 3 sends ct3Type_1 = 1 and ct3Type_2 = 0.
                intent.putExtra("ct3Type_1", ct3Type_1);
                intent.putExtra("ct3Type_2", ct3Type_2);
                startActivity(intent);
                break;
        }
    }

}
