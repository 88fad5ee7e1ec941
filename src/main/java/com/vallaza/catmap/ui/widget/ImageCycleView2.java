package com.vallaza.catmap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's banner; it works as ImageCycleView (its nested call back types included).
 */
public class ImageCycleView2 extends ImageCycleView {

    public ImageCycleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
