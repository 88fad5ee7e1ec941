/*
 * Registers an account by phone or e-mail, chosen by the registerType extra, where 1 (also the
 * default) means phone. For phone the area field opens an AreaPicker, and msgNo supplies the
 * chosen area code; for e-mail the field is hidden and msgNo gives an empty string. Asking for a
 * code posts the account to get_smscode.rm, DES-encoded with a key derived from the current time,
 * and on success locks the button for a 60-second countdown. Registering posts account, area code,
 * code and password to user_register.rm and closes the screen on code 100.
 */
package com.vallaza.catmap.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.DESUtils.DESUtil;
import com.vallaza.catmap.DESUtils.JiaMiUtils;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.widget.AreaPicker;
import com.vallaza.catmap.ui.widget.UserShuoMingDialog;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 注册 by phone (registerType 1, with its area code) or e-mail (registerType 2): account, code
 * (get_smscode.rm), password and the user terms.
 */
public class RegisterActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * HTML for the terms dialog; it is loaded into the dialog's WebView with no base URL.
     */
    private static final String TERMS = "<h3>用户协议</h3><p>注册即表示您同意本应用依据相关法律法规收集和使用您的手机号或邮箱，"
            + "仅用于账号登录、找回密码和订单通知，不会向第三方提供。</p>";

    /**
     * Set once in initView and read by every later check; areaPicker is created only when this is
     * true.
     */
    private boolean byPhone;
    private AreaPicker areaPicker;
    private EditText registerAccount;
    private EditText registerCode;
    private EditText registerPwd;
    private CheckBox registerAgree;
    private TextView registerGetCode;
    /**
     * Holds the running countdown so that a new countdown, or onDestroy, can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 1 (phone); any other value selects e-mail.
        byPhone = getIntent().getIntExtra("registerType", 1) == 1;
        ((TextView) findViewById(R.id.top_title)).setText(byPhone ? "手机号注册" : "邮箱注册");
        registerAccount = findViewById(R.id.register_account);
        registerAccount.setHint(byPhone ? "请输入手机号" : "请输入邮箱");
        registerCode = findViewById(R.id.register_code);
        registerPwd = findViewById(R.id.register_pwd);
        registerAgree = findViewById(R.id.register_agree);
        registerGetCode = findViewById(R.id.register_get_code);
        TextView area = findViewById(R.id.register_area);
        if (byPhone) {
            areaPicker = new AreaPicker(this, area);
            area.setOnClickListener(this);
        } else {
            area.setVisibility(View.GONE);
        }
        findViewById(R.id.top_back).setOnClickListener(this);
        registerGetCode.setOnClickListener(this);
        findViewById(R.id.register_terms).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from writing to registerGetCode after the
        // screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // The account is read before the switch on every click, because both the code branch and
        // the register branch need it.
        String account = registerAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.register_area:
                // Only reachable for phone sign-up, since the area view gets this listener only
                // then and is hidden otherwise; so areaPicker is not null here.
                areaPicker.show();
                break;
            case R.id.register_terms:
                final UserShuoMingDialog dialog = new UserShuoMingDialog(this);
                dialog.show();
                dialog.text.loadDataWithBaseURL(null, TERMS, "text/html", "utf-8", null);
                dialog.dashang_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.register_get_code:
                if (TextUtils.isEmpty(account)) {
                    toast(byPhone ? "请输入手机号" : "请输入邮箱");
                } else if (msgNo() != null) {
                    getCheckCode(account);
                }
                break;
            case R.id.register_btn:
                String code = registerCode.getText().toString().trim();
                String pwd = registerPwd.getText().toString().trim();
                // The checks run in this order: any empty field, then the terms box, then the
                // area. Each failure toasts and sends nothing.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    toast("请填写账号、验证码和密码");
                } else if (!registerAgree.isChecked()) {
                    toast("请阅读并同意用户协议");
                } else if (msgNo() != null) {
                    goRegister(account, code, pwd);
                }
                break;
        }
    }

    /** The area code of a phone number ("" for e-mail), or null (with a toast) while none is chosen. */
    private String msgNo() {
        if (!byPhone) {
            return "";
        }
        if (areaPicker.getChosen() == null) {
            toast("请选择国家/地区");
            return null;
        }
        // For example, e-mail sign-up returns "" at once, while phone sign-up with an area chosen
        // returns that area's msgNoVal.
        return areaPicker.getChosen().getMsgNoVal();
    }

    private void getCheckCode(String account) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "get_smscode.rm", Const.POST);
            // One time value feeds the DES key, the IV stored in the static JiaMiUtils.DESIV and
            // the time parameter, so all three come from the same instant.
            long time = System.currentTimeMillis();
            String tempKey = JiaMiUtils.getkey(time + "");
            JiaMiUtils.DESIV = JiaMiUtils.getiv(time + "");
            mRequest.add("smsKey", "YOUR_SMS_KEY");
            mRequest.add("mobile", DESUtil.encode(tempKey, account));
            mRequest.add("time", time + "");
            mRequest.add("msgNo", msgNo());
            mRequest.add("isReg", "true");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        // The countdown starts only on code 100; on any other code the button
                        // stays usable, and the info toast gives the server's reason.
                        startTimer();
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    toast(obj.optString("info"));
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /** Holds the code button for 60 s. */
    private void startTimer() {
        // Any running countdown is cancelled first, so two timers never write to the button at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        registerGetCode.setClickable(false);
        // Runs 60 seconds in one-second ticks and shows whole seconds left; for example, 45300 ms
        // remaining shows 45秒. onFinish makes the button clickable again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                registerGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                registerGetCode.setText("重新获取");
                registerGetCode.setClickable(true);
            }
        }.start();
    }

    private void goRegister(String account, String code, String pwd) {
        mRequest = NoHttp.createStringRequest(HttpIP.IP + "user_register.rm", Const.POST);
        mRequest.add("account", account);
        // The caller has just checked that msgNo is not null, so for phone sign-up an area is
        // chosen when it runs again here.
        mRequest.add("msgNo", msgNo());
        mRequest.add("code", code);
        mRequest.add("password", pwd);
        CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
            @Override
            public void doWork(JSONObject data, int code) {
                // On success the screen closes, and onFinally still toasts the server's info text.
                if (code == 100) {
                    finish();
                }
            }

            @Override
            public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                toast(obj.optString("info"));
            }
        }, false);
    }
}
