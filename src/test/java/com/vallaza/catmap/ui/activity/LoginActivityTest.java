/*
 * Tests LoginActivity's checks in order. An empty account is refused, then an empty password, then
 * a wrong password; the correct one follows. Only the correct password finishes the activity, sets
 * isLogin to 1 and stores a token.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void loginWritesThePreferencesAndRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = activity.findViewById(R.id.login_pwd);
        View btn = activity.findViewById(R.id.login_btn);

        // With both fields empty, the account check comes first.
        btn.performClick();
        assertEquals("请输入手机号或邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_account)).setText("13800000000");
        btn.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A wrong password keeps the activity open and leaves isLogin at its default of 0.
        pwd.setText("654321");
        btn.performClick();
        waitUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        assertFalse(activity.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(activity, "isLogin", 0));

        pwd.setText("123456");
        btn.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(activity, "isLogin", 0));
        String token = PreferencesUtils.getString(activity, "userToken", "");
        assertFalse(token.isEmpty());
        // The stored userId is expected to equal the token.
        assertEquals(token, PreferencesUtils.getString(activity, "userId", ""));
    }
}
