/*
 * Starts the password reset by asking for an area and a phone number. It then shows FindPwdDialog,
 * whose slider must be dragged to the end before FindPwd2Activity opens with the number and the
 * chosen area.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.ui.widget.AreaPicker;
import com.vallaza.catmap.ui.widget.FindPwdDialog;

/**
 * 找回密码, step 1: the phone number and its area code; the slider check (FindPwdDialog) then opens
 * FindPwd2Activity.
 */
public class FindPwdActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private AreaPicker areaPicker;
    private EditText findPwdPhone;

    @Override
    protected int initLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("找回密码");
        findPwdPhone = findViewById(R.id.find_pwd_phone);
        // The picker is shown on a tap of the area view, and getChosen is null while no area is
        // chosen.
        areaPicker = new AreaPicker(this, findViewById(R.id.find_pwd_area));
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.find_pwd_area).setOnClickListener(this);
        findViewById(R.id.find_pwd_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.find_pwd_area:
                areaPicker.show();
                break;
            case R.id.find_pwd_next:
                String phone = findPwdPhone.getText().toString().trim();
                // The area is checked before the number, so with both missing only the area prompt
                // shows.
                if (areaPicker.getChosen() == null) {
                    toast("请选择国家/地区");
                } else if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else {
                    check(phone);
                }
                break;
        }
    }

    /** The slider dialog: dragged to the end it opens step 2, let go earlier it slides back. */
    private void check(final String phone) {
        // A new dialog is made on each tap of next.
        final FindPwdDialog dialog = new FindPwdDialog(this);
        dialog.show();
        // findpwd_canle only dismisses the dialog, leaving the user on this screen.
        dialog.findpwd_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findpwd_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reaching the maximum counts as the pass, and the chosen area goes on as the
                // noListBean extra.
                if (progress == seekBar.getMax()) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, FindPwd2Activity.class);
                    intent.putExtra("phoneNumber", phone);
                    intent.putExtra("noListBean", areaPicker.getChosen());
                    startActivity(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A slider let go short of the end snaps back to 0, so a partial drag never
                // passes; with a maximum of 100, a release at 70 returns it to 0.
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
    }
}
