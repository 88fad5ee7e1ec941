package com.vallaza.catmap.jcplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * A video player: plays a URL with MediaPlayer on a TextureView. One video plays at a time; while it
 * plays, holding the phone sideways shows it full screen.
 */
public class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** The player whose video plays now, or null. */
    private static JCVideoPlayer playing;

    protected String url;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Dialog fullscreen;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops the video that plays, if any. */
    public static void releaseAllVideos() {
        if (playing != null) {
            playing.release();
        }
    }

    /** Plays the URL on this player, stopping any other video. */
    protected void play() {
        releaseAllVideos();
        playing = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            if (textureView.isAvailable()) {
                drawOn(textureView.getSurfaceTexture());
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            Toast.makeText(getContext(), "视频无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    /** Frees the media player; the subclass shows its cover again. */
    protected void release() {
        exitFullscreen();
        mediaPlayer.release();
        mediaPlayer = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        playing = null;
        onReleased();
    }

    protected void onReleased() {
    }

    /** Shows the video over the whole window, turned a quarter to stand upright (x > 0: left side down). */
    private void enterFullscreen(float x) {
        if (fullscreen != null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        TextureView big = new TextureView(getContext());
        big.setSurfaceTextureListener(this);
        big.setRotation(x > 0 ? 90 : -90);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        root.addView(big, new LayoutParams(dm.heightPixels, dm.widthPixels, Gravity.CENTER));
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (fullscreen == dialog) {
                    fullscreen = null;
                }
            }
        });
        fullscreen = dialog;
        dialog.show();
    }

    private void exitFullscreen() {
        if (fullscreen != null) {
            fullscreen.dismiss();
        }
    }

    private void drawOn(SurfaceTexture texture) {
        Surface old = surface;
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
        if (old != null) {
            old.release();
        }
    }

    /** A texture to draw on: the player's own or the full-screen one. */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null) {
            drawOn(texture);
        }
    }

    /** When the full-screen texture goes, the video goes back to the player's own. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null && texture != textureView.getSurfaceTexture() && textureView.isAvailable()) {
            drawOn(textureView.getSurfaceTexture());
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing == this) {
            release();
        }
    }

    /**
     * Listens to the accelerometer: the playing video goes full screen when the phone is held
     * sideways and back when it is upright.
     */
    public static class JCAutoFullscreenListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            if (playing == null) {
                return;
            }
            if (Math.abs(x) > 8 && Math.abs(y) < 3) {
                playing.enterFullscreen(x);
            } else if (Math.abs(y) > 8) {
                playing.exitFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
