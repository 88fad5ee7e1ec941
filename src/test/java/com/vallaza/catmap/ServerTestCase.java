package com.vallaza.catmap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallaza.catmap.constant.HttpIP;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
