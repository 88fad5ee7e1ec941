package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.vallaza.catmap.R;

/**
 * Dialog showing a restaurant's opening hours; text and dashang_canle are found in onCreate, so
 * callers fill them after show().
 */
public class StoreTimeDialog extends Dialog {
    public TextView text;
    public TextView dashang_canle;

    public StoreTimeDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.store_time_dialog_layout);
        text = findViewById(R.id.store_time_text);
        dashang_canle = findViewById(R.id.store_time_close);
        setCancelable(true);
    }
}
