package com.vallaza.catmap.jcplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The player with a cover: the cover image with the title and a play mark; a tap on it plays the
 * video, and the cover comes back when the video stops.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** The cover image; its layout parameters are a RelativeLayout's. */
    public ImageView thumbImageView;
    private RelativeLayout cover;
    private TextView titleTextView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new RelativeLayout(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.addView(thumbImageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(20, 12, 20, 12);
        cover.addView(titleTextView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView playMark = new TextView(context);
        playMark.setText("▶");
        playMark.setTextColor(Color.WHITE);
        playMark.setTextSize(40);
        RelativeLayout.LayoutParams centre = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centre.addRule(RelativeLayout.CENTER_IN_PARENT);
        cover.addView(playMark, centre);
        // The cover stays in the layout while the video plays (invisible), so the player keeps its height.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null) {
                    cover.setVisibility(View.INVISIBLE);
                    play();
                }
            }
        });
    }

    /** The video's URL and title; screen 0 is the player in its page, the only one used. */
    public void setUp(String url, int screen, String title) {
        this.url = url;
        titleTextView.setText(title);
    }

    @Override
    protected void onReleased() {
        cover.setVisibility(View.VISIBLE);
    }
}
