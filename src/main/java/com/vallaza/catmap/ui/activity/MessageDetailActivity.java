/*
 * Shows one message: the title bar reads 消息详情 and the body shows the messageContent string extra
 * from the Intent, while the back button closes the screen; there is nothing to fetch, so initData
 * is empty.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;

/**
 * 消息详情: the message's text.
 */
public class MessageDetailActivity extends BaseSwipeBackActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("消息详情");
        ((TextView) findViewById(R.id.message_detail_content)).setText(getIntent().getStringExtra("messageContent"));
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
