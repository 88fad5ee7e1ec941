/*
 * Launches MainActivity and lets it run for about three seconds of main-thread work. It then
 * prints the text of every visible, non-empty TextView and draws the window into a 480x800 PNG.
 * Native graphics mode gives draw() real pixels in the bitmap. The overridden setup keeps any
 * server address given by the catmap.server property instead of pointing the app at a local one.
 */
package com.vallaza.catmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaza.catmap.constant.HttpIP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (README): prints the texts the screen shows and writes
 * target/screenshot.png. With -Dcatmap.server it talks to that server, else to a stand-in it starts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestCase {

    @Override
    public void pointAppAtServer() throws Exception {
        // The local server is started and the app pointed at it only when no catmap.server
        // property is given.
        if (System.getProperty("catmap.server") == null) {
            super.pointAppAtServer();
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 3000;
        // waitUntil with an always-true condition idles the main looper once and returns.
        // Repeating it for three seconds lets network replies that arrive meanwhile be handled
        // before printing.
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
        System.out.println("catmap at " + HttpIP.IP + " shows " + activity.getClass().getSimpleName() + ":");
        print(root);
        // The decor view is measured and laid out at exactly the bitmap's size, so the drawing
        // fills the 480x800 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE is skipped together with its
     * whole subtree, so hidden screens print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
