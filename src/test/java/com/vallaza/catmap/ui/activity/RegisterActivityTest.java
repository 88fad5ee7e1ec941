/*
 * Covers phone registration from the login screen. Picking phone or email in the login popup
 * starts the register screen with "registerType" 1 or 2. The phone intent is then used to build
 * the register screen, which takes the SMS code the stub server recorded. Registration is refused
 * until the agreement box is checked. Logging in afterwards with the new account sets "isLogin" to
 * 1. A second test shows that the terms dialog's close view calls the listener passed to it.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.vallaza.catmap.ui.widget.UserShuoMingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ServerTestCase {

    @Test
    public void aPhoneUserRegistersWithTheSmsCodeAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        // The register choice opens a popup window, and its phone entry starts the register screen
        // with registerType 1.
        shadowOf(login.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_phone).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("registerType", 0));
        // Runs pending main-looper work before the register popup is opened a second time.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_register).performClick();
        shadowOf(login.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_youxiang).performClick();
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("registerType", 0));
        // Builds the register screen from the phone intent captured above, not from the email one.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        TextView area = activity.findViewById(R.id.register_area);
        // The area label loads asynchronously and must read the China +86 entry before the number
        // is entered.
        waitUntil(() -> area.getText().toString().equals("中国 +86"));
        ((EditText) activity.findViewById(R.id.register_account)).setText("13912345678");
        TextView getCode = activity.findViewById(R.id.register_get_code);
        getCode.performClick();
        // Once the code request is sent, the button text changes to a countdown that ends in the
        // seconds character.
        waitUntil(() -> getCode.getText().toString().endsWith("秒"));
        ((EditText) activity.findViewById(R.id.register_code)).setText(server.state().lastSmsCode("86", "13912345678"));
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("abc123");
        activity.findViewById(R.id.register_btn).performClick();
        // Registration stops with a toast asking the user to read and accept the agreement while
        // the box is unchecked.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.register_terms).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserShuoMingDialog);
        ((CheckBox) activity.findViewById(R.id.register_agree)).setChecked(true);
        activity.findViewById(R.id.register_btn).performClick();
        // A successful registration finishes the register screen, leaving the login screen for the
        // next steps.
        waitUntil(activity::isFinishing);

        ((EditText) login.findViewById(R.id.login_account)).setText("13912345678");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(login, "isLogin", 0));
    }

    @Test
    public void theTermsDialogsCloseTapReachesItsListener() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A one-element array, so the lambda can record the tap while the variable itself stays
        // effectively final.
        boolean[] tapped = {false};
        UserShuoMingDialog dialog = new UserShuoMingDialog(activity, v -> tapped[0] = true);
        dialog.show();
        dialog.dashang_canle.performClick();
        assertTrue(tapped[0]);
    }
}
