package com.vallaza.catmap.DESUtils;

/**
 * Key and IV of the SMS-code request, both taken from the request's time string, 8 characters each.
 */
public class JiaMiUtils {

    /** The IV DESUtil encrypts with. */
    public static String DESIV;

    /** The last 8 characters of the time. */
    public static String getkey(String time) {
        return time.substring(time.length() - 8);
    }

    /** The first 8 characters of the time. */
    public static String getiv(String time) {
        return time.substring(0, 8);
    }
}
