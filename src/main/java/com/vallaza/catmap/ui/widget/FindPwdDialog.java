/*
 * A title-less, cancelable dialog built from findpwd_dialog_layout that exposes its close image
 * and seek bar as public fields, filled in onCreate. The listener given to the two-argument
 * constructor is attached to the close image, so callers decide what a click does, including
 * dismissing.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.vallaza.catmap.R;

public class FindPwdDialog extends Dialog {
    Activity context;
    private View.OnClickListener mClickListener;
    /**
     * Null until onCreate runs, so read it only after the dialog has been shown.
     */
    public ImageView findpwd_canle;
    public SeekBar findpwd_seekbar;

    public FindPwdDialog(Activity context) {
        super(context);
        this.context = context;
    }
    /**
     * @param listener 点击事件监听;
     */
    public FindPwdDialog(Activity context, View.OnClickListener listener) {

        super(context);
        this.context = context;
        this.mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the framework rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.findpwd_dialog_layout);
        findpwd_canle = findViewById(R.id.findpwd_canle);
        // With the one-argument constructor mClickListener is null, so the image gets no click
        // action.
        findpwd_canle.setOnClickListener(mClickListener);
        findpwd_seekbar = findViewById(R.id.findpwd_seekbar);

        Window dialogWindow = this.getWindow();
        WindowManager m = context.getWindowManager();
        m.getDefaultDisplay();
        dialogWindow.getAttributes();

        setCancelable(true);
    }



}
