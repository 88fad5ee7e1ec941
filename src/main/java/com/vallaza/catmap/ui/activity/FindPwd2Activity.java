/*
 * Second step of password recovery: shows the phone number and the region picked earlier, asks the
 * server to text a verification code, and passes the entered code on to FindPwd3Activity. initView
 * reads the "phoneNumber" and "noListBean" extras and stores the region value in msgNo. Both the
 * code request and the hand-off reuse msgNo. A successful request starts a 60-second TimeCount
 * that keeps the code-request text unclickable until it ends, and onDestroy cancels that timer.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.DESUtils.DESUtil;
import com.vallaza.catmap.DESUtils.JiaMiUtils;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.AreaListBean;
import com.vallaza.catmap.ui.bean.YzmInfoBean;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class FindPwd2Activity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.find_pwd_area_type)
    TextView findPwdAreaType;
    @BindView(R.id.find_pwd_area_name)
    TextView findPwdAreaName;
    @BindView(R.id.find_pwd_area_number)
    TextView findPwdAreaNumber;
    @BindView(R.id.find_pwd_area_phone)
    TextView findPwdAreaPhone;
    @BindView(R.id.find_pwd_area_yzm)
    EditText findPwdAreaYzm;
    @BindView(R.id.find_pwd_area_text_yzm)
    TextView findPwdAreaTextYzm;
    @BindView(R.id.find_pwd_area_btn)
    TextView findPwdAreaBtn;
    /**
     * Only one countdown runs at a time; each successful request replaces it.
     */
    private TimeCount timeCount;
    /**
     * Set in initView, so it is filled before any click can read it.
     */
    private String msgNo;

    @Override
    protected void initView() {
        topTitle.setText("找回密码");
        String phone = getIntent().getStringExtra("phoneNumber");
        // The previous screen must supply this extra; if it is absent, the next line throws.
        AreaListBean.ObjectBean.MsgNoListBean noListBean = (AreaListBean.ObjectBean.MsgNoListBean) getIntent().getSerializableExtra("noListBean");
        findPwdAreaName.setText(noListBean.getMsgNoName());
        // The stored value is shown with a plus sign, e.g. "86" is displayed as "+86".
        findPwdAreaNumber.setText("+" + noListBean.getMsgNoVal());
        findPwdAreaPhone.setText(phone);
        msgNo = noListBean.getMsgNoVal();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_find_pwd2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever requested successfully. Cancelling stops further ticks from
        // writing to the views of a destroyed activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }


    @OnClick({R.id.find_pwd_area_text_yzm, R.id.find_pwd_area_btn, R.id.top_back})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids bound with a click listener.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.find_pwd_area_text_yzm:
                // The phone number is read again from the intent, not from the displayed text.
                getCheckCode(getIntent().getStringExtra("phoneNumber"));
                break;
            case R.id.find_pwd_area_btn:
                // Only emptiness is checked here; the code is forwarded as typed, minus
                // surrounding spaces.
                String code = findPwdAreaYzm.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码！");
                    return;
                }
                Intent intent = new Intent(mContext, FindPwd3Activity.class);
                intent.putExtra("phoneNumber", getIntent().getStringExtra("phoneNumber"));
                intent.putExtra("yanZmNumber", code);
                intent.putExtra("msgNo", msgNo);
                startActivity(intent);
                break;
        }

    }

    // 获取验证码
    public void getCheckCode(String phone) {
        try {
            // mRequest is an inherited field that each call overwrites with a new request.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "get_smscode.rm",Const.POST);
            long time = System.currentTimeMillis();
            // The key and the static JiaMiUtils.DESIV are both derived from the same timestamp
            // string, and that string is also sent as "time". DESIV is set before encode runs.
            String tempKey = JiaMiUtils.getkey(time + "");
            JiaMiUtils.DESIV = JiaMiUtils.getiv(time + "");
            String encryptedPhone = DESUtil.encode(tempKey, phone);
            mRequest.add("smsKey", "YOUR_SMS_KEY");
            mRequest.add("mobile", encryptedPhone);
            mRequest.add("time", time + "");
            mRequest.add("msgNo", msgNo);
            mRequest.add("isReg", "false");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<YzmInfoBean>(mContext, true, YzmInfoBean.class) {

                @Override
                public void doWork(YzmInfoBean yzmInfoBean, int code) {
                    // The old timer is cancelled before it is replaced, so two countdowns never
                    // write to the same text view.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    timeCount = new TimeCount(1000 * 60, 1000);// 构造CountDownTimer对象
                    timeCount.start();
                }

                @Override
                public void onFinally(JSONObject jo, int what, boolean isSuccess) {
                    super.onFinally(jo, what, isSuccess);
                    // Runs whether or not the request succeeded, showing the server's "info"
                    // message either way.
                    toast(jo.optString("info"));
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            findPwdAreaTextYzm.setText("重新获取");
            findPwdAreaTextYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling the view on every tick keeps it unclickable for the whole countdown; only
            // onFinish turns it back on.
            findPwdAreaTextYzm.setClickable(false);
            // Integer division truncates, e.g. 45500 ms remaining shows as 45 seconds.
            long time = millisUntilFinished / 1000;
            findPwdAreaTextYzm.setText(time + "秒");
        }
    }
}
