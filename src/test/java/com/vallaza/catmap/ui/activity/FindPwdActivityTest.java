/*
 * Walks the three-step password reset from LoginActivity through FindPwdActivity, FindPwd2Activity
 * and FindPwd3Activity. Each step is built from the intent the previous step started, since
 * Robolectric doesn't launch them by itself. The test chooses a calling code and enters a phone
 * number. It passes the slider check, then requests the SMS code and reads it back from the server
 * state. After setting a new password it logs in again with that password to prove the reset took
 * effect.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.FindPwdDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindPwdActivityTest extends ServerTestCase {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_find_pwd).performClick();
        FindPwdActivity step1 = Robolectric.buildActivity(FindPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TextView area = step1.findViewById(R.id.find_pwd_area);
        // The area label is filled in asynchronously with its default before the picker is opened.
        waitUntil(() -> area.getText().toString().equals("中国 +86"));
        area.performClick();
        View finish = ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish);
        ((NumberPicker) ((ViewGroup) finish.getParent().getParent()).getChildAt(1)).setValue(1);
        finish.performClick();
        assertEquals("美国 +1", area.getText().toString());
        ((EditText) step1.findViewById(R.id.find_pwd_phone)).setText("2025550100");
        step1.findViewById(R.id.find_pwd_next).performClick();
        FindPwdDialog check = (FindPwdDialog) ShadowDialog.getLatestDialog();
        // Moving the slider to its maximum completes the dialog's check, which starts step 2.
        check.findpwd_seekbar.setProgress(check.findpwd_seekbar.getMax());

        ActivityController<FindPwd2Activity> step2Controller = Robolectric.buildActivity(FindPwd2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup();
        FindPwd2Activity step2 = step2Controller.get();
        step2.findViewById(R.id.find_pwd_area_btn).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // A click with no code must start nothing, so null is expected here.
        assertNull(shadowOf(step2).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        TextView getCode = step2.findViewById(R.id.find_pwd_area_text_yzm);
        getCode.performClick();
        // The button's text switches to a countdown once the code request goes out.
        waitUntil(() -> getCode.getText().toString().endsWith("秒"));
        ((EditText) step2.findViewById(R.id.find_pwd_area_yzm)).setText(server.state().lastSmsCode("1", "2025550100"));
        step2.findViewById(R.id.find_pwd_area_btn).performClick();
        step2Controller.pause().stop().destroy();
        // idleFor runs main-looper tasks posted up to two seconds ahead. The step 3 intent is read
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        FindPwd3Activity step3 = Robolectric.buildActivity(FindPwd3Activity.class,
                shadowOf(step2).getNextStartedActivity()).setup().get();
        ((EditText) step3.findViewById(R.id.find_pwd3_pwd)).setText("newpass8");
        ((EditText) step3.findViewById(R.id.find_pwd3_pwd2)).setText("newpass8");
        step3.findViewById(R.id.find_pwd3_btn).performClick();
        waitUntil(step3::isFinishing);
        Intent back = shadowOf(step3).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        ((EditText) again.findViewById(R.id.login_account)).setText("2025550100");
        ((EditText) again.findViewById(R.id.login_pwd)).setText("newpass8");
        again.findViewById(R.id.login_btn).performClick();
        waitUntil(again::isFinishing);
        // isLogin is 1 only after a successful login, so the new password was accepted.
        assertEquals(1, PreferencesUtils.getInt(again, "isLogin", 0));
    }
}
