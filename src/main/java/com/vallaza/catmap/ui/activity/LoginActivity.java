/*
 * Signs a user in. initView wires the title bar and the four buttons to onClick, which checks that
 * both trimmed fields are filled before goLogin posts them to user_login.rm. On reply code 100 the
 * token from object.userToken is stored in preferences with an isLogin flag of 1, and the screen
 * closes. Whatever the result, the server's info text is toasted in onFinally. The registration
 * button opens a LoginPopWindow, and password recovery opens FindPwdActivity.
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
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.LoginPopWindow;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 登录: account (phone or e-mail) and password; entries to registration and password recovery.
 */
public class LoginActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private EditText loginAccount;
    private EditText loginPwd;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("登录");
        loginAccount = findViewById(R.id.login_account);
        loginPwd = findViewById(R.id.login_pwd);
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_find_pwd).setOnClickListener(this);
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
            case R.id.login_btn:
                // Both values are trimmed, so an entry of only spaces counts as empty and is
                // refused with a toast before any request is sent.
                String account = loginAccount.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    toast("请输入手机号或邮箱");
                } else if (TextUtils.isEmpty(pwd)) {
                    toast("请输入密码");
                } else {
                    goLogin(account, pwd);
                }
                break;
            case R.id.login_register:
                new LoginPopWindow(this).show();
                break;
            case R.id.login_find_pwd:
                startActivity(new Intent(mContext, FindPwdActivity.class));
                break;
        }
    }

    private void goLogin(String account, String pwd) {
        // mRequest is inherited from the base activity, and each login tap replaces it with a new
        // POST.
        mRequest = NoHttp.createStringRequest(HttpIP.IP + "user_login.rm", Const.POST);
        mRequest.add("account", account);
        mRequest.add("password", pwd);
        CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
            @Override
            public void doWork(JSONObject data, int code) {
                // Only code 100 counts as success; any other code leaves the user on this screen
                // with the fields as typed.
                if (code == 100) {
                    String token = data.optJSONObject("object").optString("userToken");
                    // The flag and both token keys are written before finish() is called.
                    PreferencesUtils.putInt(mContext, "isLogin", 1);
                    PreferencesUtils.putString(mContext, "userToken", token);
                    // CT_5ContentFragment sends "userId" as its token header, so it holds the token too.
                    PreferencesUtils.putString(mContext, "userId", token);
                    finish();
                }
            }

            @Override
            public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // onFinally runs for every reply, after the base handling, so the server's info
                // message shows on success and on failure alike.
                toast(obj.optString("info"));
            }
        }, false);
    }
}
