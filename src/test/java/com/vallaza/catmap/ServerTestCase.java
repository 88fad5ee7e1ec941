package com.vallaza.catmap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.activity.LoginActivity;
import com.vallaza.catmap.ui.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against one API stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static ApiServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        HttpIP.IP_BASE = "http://127.0.0.1:" + server.port() + "/";
        HttpIP.IP = HttpIP.IP_BASE;
    }

    /** The app's chosen place and tab are static and outlive a test: each test starts from their defaults. */
    @Before
    public void resetPlaceAndTab() {
        Const.Index = 1;
        Const.areaName = "上海";
        Const.Loc_lat = "31.230416";
        Const.Loc_lon = "121.473701";
    }

    /** Runs what a test leaves queued, such as ButterKnife enabling clicks again after the last one. */
    @After
    public void runWhatIsLeft() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's tasks until the condition holds: replies come from the network thread.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs the demo user in on the LoginActivity a screen started (its intent).
     */
    protected static void logIn(Intent login) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.login_pwd)).setText("123456");
        activity.findViewById(R.id.login_btn).performClick();
        waitUntil(activity::isFinishing);
    }

    /**
     * The text of the view textId in each row of the list, by adapter position ("" for a row not laid out).
     */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(textId);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    /** Drags a SmartRefreshLayout by dy pixels and lets go: down refreshes, up loads more. */
    protected static void pull(View layout, int dy) {
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 10, 400 + step[1], 0));
        }
    }

    /** The list's row laid out at the adapter position, or null. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the dialog's button that shows the text (e.g. an AlertView's choice). */
    protected static void clickButton(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.stream().filter(v -> v instanceof Button).findFirst().get().performClick();
    }

    /**
     * Sets up data as the app would: posts the name/value pairs to the endpoint with the logged-in user's token
     * (none before a login) and returns the reply.
     */
    protected static JsonObject post(String endpoint, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpIP.IP + endpoint).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        conn.setRequestProperty("token", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userToken", ""));
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
