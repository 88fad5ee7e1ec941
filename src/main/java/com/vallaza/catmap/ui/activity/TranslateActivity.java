/*
 * Translates typed text between Chinese and English. A tap on the translate button trims the
 * input, hides the keyboard and starts a thread that calls GoogleTranslate.translate with the
 * current target code. That thread parses the reply with Gson and hands the first translated text
 * to handler, which sets it on the main thread. The switch toggles the code between en and zh-CN
 * and swaps the two language labels.
 */
package com.vallaza.catmap.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.google.GoogleTranslate;
import com.vallaza.catmap.ui.bean.TranslateBean;

/**
 * 翻译
 */
public class TranslateActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.translation_btn)
    TextView translationBtn;
    @BindView(R.id.translation_switch)
    ImageView translationSwitch;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.text_content)
    TextView textContent;

    /**
     * Target language code sent to translate. The labels put the source in textView1 and the
     * target in textView2, so after one switch to zh-CN they read 英文 then 中文.
     */
    String translationType = "en";

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        topTitle.setText("会话");

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_conversation;
    }

    @OnClick({R.id.top_back, R.id.translation_btn, R.id.translation_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.translation_btn:
                // Trimming makes whitespace-only input count as empty, which only shows a toast.
                final String textStr = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(textStr)) {
                    toast("请输入要翻译的内容");
                    return;
                }

                closeKeyboard();

                // The call runs on its own thread, and the result reaches textContent only through
                // handler, because views may only be changed on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        // translationType is read when the thread runs, not when the button was
                        // tapped, so a switch in between changes the target.
                        String reply = GoogleTranslate.translate(textStr, translationType);
                        // A reply without a translation (none, an error body or an empty list)
                        // sends no message, so the previous result stays on screen.
                        TranslateBean bean = new Gson().fromJson(reply, TranslateBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().getTranslations() != null
                                && !bean.getData().getTranslations().isEmpty()) {
                            Message msg = new Message();
                            Bundle data = new Bundle();
                            // Only the first translation in the list is shown.
                            data.putString("msgText", bean.getData().getTranslations().get(0).getTranslatedText());
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                    }
                }.start();

                break;
            case R.id.translation_switch:
                if (translationType.equals("en")) {
                    translationType = "zh-CN";
                    textView1.setText("英文");
                    textView2.setText("中文");
                } else {
                    translationType = "en";
                    textView1.setText("中文");
                    textView2.setText("英文");
                }

                break;
        }
    }

    /**
     * Created with no looper, the handler uses the looper of the thread running this field
     * initializer, which is the activity's main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            String msgText = msg.getData().getString("msgText");
            textContent.setText(msgText);
        }
    };

    /**
     * 关闭输入法面板
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
