/*
 * A full-screen popup from popup_login_devices that offers two ways to register. Each choice opens
 * RegisterActivity with the int extra "registerType", 1 for the phone row and 2 for the email row,
 * then dismisses the popup. A tap on pop_bottom only dismisses it. All views and listeners are set
 * up in the constructor, so show() can be called right away.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.activity.RegisterActivity;

public class LoginPopWindow extends PopupWindow {
    private View mMenuView;
    private Activity activity;
    private TextView textPhone, textYouxiang;


    public LoginPopWindow(Activity activity) {
        this.activity = activity;
        initView(activity);
    }

    /**
     * With Gravity.TOP, y = winHeight - rect.bottom pushes the popup down by the height hidden
     * below the visible frame; a 1920 decor with a visible bottom of 1800 gives 120.
     */
    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = activity.getWindow().getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, (winHeight - rect.bottom));
    }

    /**
     * initViewSetting must come first, since setContentView uses mMenuView.
     */
    private void initView(final Activity activity) {
        initViewSetting(activity);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不裁剪并可获取焦点
        this.setClippingEnabled(false);
        // Focus lets the back key close the popup.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xd9ffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_anim_style);

    }

    private void initViewSetting(Activity mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null root means the root's layout_ parameters are ignored; the size comes from the
        // setWidth and setHeight calls in initView.
        mMenuView = inflater.inflate(R.layout.popup_login_devices, null);
        LinearLayout popBottom = mMenuView.findViewById(R.id.pop_bottom);
        textPhone = mMenuView.findViewById(R.id.text_phone);
        textYouxiang = mMenuView.findViewById(R.id.text_youxiang);

        popBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        textPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() runs after startActivity, so the popup is already closed when the user
                // returns from registration.
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("registerType", 1);//手机
                mContext.startActivity(intent);
                dismiss();
            }
        });

        textYouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                // The value 2 under the same "registerType" key selects the email path for
                // RegisterActivity.
                intent.putExtra("registerType", 2);//邮箱
                mContext.startActivity(intent);
                dismiss();

            }
        });
    }

}
