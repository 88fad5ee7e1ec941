/*
 * Gives the width of the current display in pixels, as read from the context's resources.
 */
package com.vallaza.catmap.ui.utils;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
