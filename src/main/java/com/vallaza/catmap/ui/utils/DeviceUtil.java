package com.vallaza.catmap.ui.utils;

import android.content.Context;

public class DeviceUtil {

    /**
     * The width an image gets with the given margin (dp) on each side of the screen.
     */
    public static int getImageWidth(Context context, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return DisplayUtil.getScreenWidth(context) - Math.round(2 * marginDp * density);
    }
}
