/*
 * Writes a message to Android's log at error level under the given tag.
 */
package com.vallaza.catmap.nohttp;

/**
 * The app's log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
