/*
 * A title-less, cancelable dialog built from shengming_dialog_layout, the layout SMPopWindow also
 * uses, exposing its dialog_diss close image and dialog_wb WebView as public fields set in
 * onCreate. The close image gets the constructor's listener, and the WebView is left empty for the
 * caller to load after the dialog is shown.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.vallaza.catmap.R;

public class UserShuoMingDialog extends Dialog {
    Activity context;
    private View.OnClickListener mClickListener;
    public ImageView dashang_canle;
    /**
     * Null until onCreate runs, so load content only after show().
     */
    public WebView text;

    public UserShuoMingDialog(Activity context) {
        super(context);
        this.context = context;
    }
    /**
     * @param listener 点击事件监听;
     */
    public UserShuoMingDialog(Activity context, View.OnClickListener listener) {

        super(context);
        this.context = context;
        this.mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the framework rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shengming_dialog_layout);
        dashang_canle = findViewById(R.id.dialog_diss);
        dashang_canle.setOnClickListener(mClickListener);
        text = findViewById(R.id.dialog_wb);

        Window dialogWindow = this.getWindow();
        WindowManager m = context.getWindowManager();
        m.getDefaultDisplay();
        dialogWindow.getAttributes();

        setCancelable(true);
    }



}
