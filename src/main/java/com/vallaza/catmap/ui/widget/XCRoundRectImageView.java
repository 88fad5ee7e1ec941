/*
 * Clips everything the ImageView draws to a rounded rectangle the size of the view. onSizeChanged
 * rebuilds the shared clip path whenever the size changes, and onDraw applies it before the image
 * is drawn.
 */
package com.vallaza.catmap.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {
    private final Path clip = new Path();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The corner radius is 6dp in pixels, so a screen density of 2.0 gives a 12px radius.
        float radius = 6 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
