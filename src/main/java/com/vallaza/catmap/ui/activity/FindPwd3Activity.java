/*
 * Ends the password reset by checking that the two entries match, then posting pwd_reset.rm with
 * the phone number, msgNo and code from the intent extras plus the new password. A code of 100
 * returns to LoginActivity, and the reply's info is shown either way.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 找回密码, step 3: the new password, entered twice, set with the code of step 2; then back to login.
 */
public class FindPwd3Activity extends BaseSwipeBackActivity implements View.OnClickListener {

    private EditText findPwd3Pwd;
    private EditText findPwd3Pwd2;

    @Override
    protected int initLayout() {
        return R.layout.activity_find_pwd3;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("设置新密码");
        findPwd3Pwd = findViewById(R.id.find_pwd3_pwd);
        findPwd3Pwd2 = findViewById(R.id.find_pwd3_pwd2);
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.find_pwd3_btn).setOnClickListener(this);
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
            case R.id.find_pwd3_btn:
                // Both entries are trimmed before they are compared, and the trimmed text is what
                // gets sent.
                String pwd = findPwd3Pwd.getText().toString().trim();
                // Only the first entry is checked for empty; an empty second entry then fails as a
                // mismatch.
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入新密码");
                } else if (!pwd.equals(findPwd3Pwd2.getText().toString().trim())) {
                    toast("两次输入的密码不一致");
                } else {
                    goReset(pwd);
                }
                break;
        }
    }

    private void goReset(String pwd) {
        mRequest = NoHttp.createStringRequest(HttpIP.IP + "pwd_reset.rm", Const.POST);
        // The extras phoneNumber, msgNo and yanZmNumber must be put in by the screen that opens
        // this one.
        mRequest.add("mobile", getIntent().getStringExtra("phoneNumber"));
        mRequest.add("msgNo", getIntent().getStringExtra("msgNo"));
        mRequest.add("code", getIntent().getStringExtra("yanZmNumber"));
        mRequest.add("password", pwd);
        // JSONObject.class makes the listener hand on the raw reply instead of a parsed bean.
        CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
            @Override
            public void doWork(JSONObject data, int code) {
                if (code == 100) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // If LoginActivity is already in the task, the screens above it are closed and
                    // that instance is reused rather than a new one started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Runs after a success, a server error or a failure alike; on a failure, info
                // holds the listener's own message.
                toast(obj.optString("info"));
            }
        }, false);
    }
}
