/*
 * Collects feedback text and an optional phone number, then submits the feedback text to the
 * server. onViewClicked is reached through the bound click listeners. It checks that the trimmed
 * feedback is not empty before calling goFankui, or finishes the screen when back is tapped.
 * goFankui posts the text, shows the server's info message whatever the outcome, and closes the
 * screen only on reply code 100.
 */
package com.vallaza.catmap.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FanKuiActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.fankui_conent)
    EditText fankuiConent;
    @BindView(R.id.fankui_phone)
    EditText fankuiPhone;
    @BindView(R.id.fankui_btn)
    TextView fankuiBtn;

    @Override
    protected int initLayout() {
        return R.layout.activity_fankui;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        topTitle.setText("意见反馈");
    }

    @OnClick({R.id.fankui_btn, R.id.top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fankui_btn:
                String fankuiText = fankuiConent.getText().toString().trim();
                String phoneText = fankuiPhone.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty, so it gets a
                // prompt instead of a request.
                if (TextUtils.isEmpty(fankuiText)) {
                    toast("请输入您的意见或建议");
                } else {
                    goFankui(fankuiText, phoneText);
                }
                break;
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发起反馈
     *
     * @param fankuiText
     */
    private void goFankui(String fankuiText, String phoneText) {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "consult_sub.rm", Const.POST);
            mRequest.add("content", fankuiText);
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void onFinally(JSONObject jsonObject, int responseCodeOrLocalCode, boolean resultOK) {
                    super.onFinally(jsonObject, responseCodeOrLocalCode, resultOK);
                    // Runs for every outcome, so the user sees the server's info text after both
                    // success and failure. optString returns a default rather than throwing when
                    // info is absent.
                    toast(jsonObject.optString("info"));
                }

                @Override
                public void doWork(JSONObject data, int responseCodeOrLocalCode) {
                    // Only code 100 closes the screen. On any other code the typed text stays, so
                    // the user can try again.
                    if (responseCodeOrLocalCode == 100) {
                        finish();
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
