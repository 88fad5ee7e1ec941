/*
 * A full-screen filter popup inflated from popup_home_shaixuan, exposing its radio buttons and its
 * two text actions as public fields for the caller to read and wire. The constructor inflates and
 * configures everything, so the fields are ready before show() is called. show() anchors the popup
 * at the activity's decor view, and a tap on the pop_bottom area dismisses it.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;

public class HomePopWindow extends PopupWindow {
    private View mMenuView;
    private Activity activity;
    private XTabLayout tabLayout;
    public RadioButton rbYuyue1;
    public RadioButton rbYuyue2;
    public RadioButton rbXiaofei1;
    public RadioButton rbXiaofei2;
    public RadioButton rbRenjun1;
    public RadioButton rbRenjun2;
    public RadioButton rbRenjun3;
    public RadioButton rbRenjun4;
    public TextView popChongzhi;
    public TextView popQueren;

    /**
     * Builds the view at once, so the activity must already have a window before show() reads its
     * decor view.
     */
    public HomePopWindow(XTabLayout layout, Activity activity) {
        this.activity = activity;
        this.tabLayout = layout;
        initView(activity);
    }
    /**
     * The y offset is the decor height minus the bottom of the visible frame, which is the strip
     * hidden at the bottom; e.g. a decor height of 1920 with a visible bottom of 1776 gives 144.
     * With NO_GRAVITY the offsets are measured from the top-left corner.
     */
    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = activity.getWindow().getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, (winHeight - rect.bottom));
    }
    /**
     * initViewSetting must run first because setContentView needs the inflated mMenuView.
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
        // A focusable popup takes key focus, so the back key can close it instead of reaching the
        // activity.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xd9ffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_anim_style);

    }

    /**
     * Each findViewById returns null if the id is absent from popup_home_shaixuan, so the public
     * fields depend on that layout.
     */
    private void initViewSetting(Activity mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the root's layout_ parameters; the popup's size comes
        // from setWidth and setHeight instead.
        mMenuView = inflater.inflate(R.layout.popup_home_shaixuan, null);
        LinearLayout popBottom = mMenuView.findViewById(R.id.pop_bottom);
        rbYuyue1 = mMenuView.findViewById(R.id.rb_yuyue_1);
        rbYuyue2 = mMenuView.findViewById(R.id.rb_yuyue_2);
        rbXiaofei1 = mMenuView.findViewById(R.id.rb_xiaofei_1);
        rbXiaofei2 = mMenuView.findViewById(R.id.rb_xiaofei_2);
        rbRenjun1 = mMenuView.findViewById(R.id.rb_renjun_1);
        rbRenjun2 = mMenuView.findViewById(R.id.rb_renjun_2);
        rbRenjun3 = mMenuView.findViewById(R.id.rb_renjun_3);
        rbRenjun4 = mMenuView.findViewById(R.id.rb_renjun_4);
        popChongzhi = mMenuView.findViewById(R.id.pop_chongzhi);
        popQueren = mMenuView.findViewById(R.id.pop_queren);


        // pop_bottom acts as a tap-to-close area.
        popBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
