/*
 * A menu of personal screens. initView registers the fragment as the click listener on each entry
 * view, and onClick maps the clicked view's id to the activity it starts. There is no data to
 * load.
 */
package com.vallaza.catmap.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.ui.activity.CollectListActivity;
import com.vallaza.catmap.ui.activity.DianPingListActivity;
import com.vallaza.catmap.ui.activity.FanKuiActivity;
import com.vallaza.catmap.ui.activity.HistoryListActivity;
import com.vallaza.catmap.ui.activity.MessageActivity;
import com.vallaza.catmap.ui.activity.MineCouponListActivity;
import com.vallaza.catmap.ui.activity.OrderListActivity;

/**
 * The Mine tab (shown only when logged in): an entry to each personal screen.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private View view;

    @Override
    protected View initLayout() {
        view = View.inflate(mContext, R.layout.fragment_mine, null);
        return view;
    }

    @Override
    protected void initView() {
        // Each id must exist in fragment_mine, or findViewById returns null and setOnClickListener
        // throws. An id listed here but missing from the switch below is clickable yet does
        // nothing, because it falls to default.
        int[] entries = {R.id.mine_order, R.id.mine_dianping, R.id.mine_collect, R.id.mine_history, R.id.mine_coupon,
                R.id.mine_message, R.id.mine_fankui};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // One listener serves all seven entries, so the view's id picks the screen. Each case
        // starts a new activity with no extras.
        switch (v.getId()) {
            case R.id.mine_order:
                startActivity(new Intent(mContext, OrderListActivity.class));
                break;
            case R.id.mine_dianping:
                startActivity(new Intent(mContext, DianPingListActivity.class));
                break;
            case R.id.mine_collect:
                startActivity(new Intent(mContext, CollectListActivity.class));
                break;
            case R.id.mine_history:
                startActivity(new Intent(mContext, HistoryListActivity.class));
                break;
            case R.id.mine_coupon:
                startActivity(new Intent(mContext, MineCouponListActivity.class));
                break;
            case R.id.mine_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.mine_fankui:
                startActivity(new Intent(mContext, FanKuiActivity.class));
                break;
            // Views other than the seven entries are ignored.
            default:
                break;
        }
    }
}
