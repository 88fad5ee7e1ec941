/*
 * Draws five ten-point star paths in equal cells across the width: grey first, then gold clipped
 * to the filled fraction. setStar rounds and clamps the rating and redraws. A touch release turns
 * its x position into a whole number of stars, sets it and reports it to the listener.
 */
package com.vallaza.catmap.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars showing a rating in half steps; while clickable, touching a star sets the
 * rating to that star and tells the listener.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating = COUNT;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given number of stars, rounded to a half star.
     */
    public void setStar(float count) {
        // Doubling, rounding and halving gives half steps: 3.3 becomes 3.5 and 3.2 becomes 3.0.
        // The result is then kept within 0 to 5.
        rating = Math.max(0, Math.min(COUNT, Math.round(count * 2) / 2f));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size, heightMeasureSpec);
        // The width fits five stars of height h with a quarter-height gap between neighbours; at h
        // = 32 it is 32*5 + 8*4 = 192.
        setMeasuredDimension(resolveSize(h * COUNT + h / 4 * (COUNT - 1), widthMeasureSpec), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touched cell gives the count. For example, width 200 and x 95 give cell 2, so 3
            // stars. A release past the right edge is capped to 5 by setStar.
            int stars = (int) (event.getX() / (getWidth() / (float) COUNT)) + 1;
            setStar(stars);
            if (listener != null) {
                listener.onRatingChange(rating);
            }
        }
        // Consuming the event from the down onward is what lets the release arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting from the top, alternating between outer
                // radius r and inner radius 0.4 r.
                double a = Math.PI * p / 5 - Math.PI / 2;
                float len = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (len * Math.cos(a));
                float y = cy + (float) (len * Math.sin(a));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // The filled part of star i: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and 0
            // for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - r, 0, cx - r + 2 * r * fill, getHeight());
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
