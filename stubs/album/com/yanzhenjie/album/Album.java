package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Album library (1.x API): start() opens the device's image picker
 * (ACTION_GET_CONTENT, image/*, several images when selectCount > 1) for a result, and
 * parseResult() reads the file paths of the chosen images (file: URIs) from the result. The device
 * picker draws its own screen, so the colours, title, columns and camera settings are not used,
 * and it does not enforce selectCount.
 */
public class Album {

    public static Builder album(Activity activity) {
        return new Builder(activity);
    }

    /** Paths of the file: URIs in the result's clip data, or else in its data. */
    public static List<String> parseResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null && "file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            }
        }
        return paths;
    }

    public static class Builder {
        private final Activity activity;
        private int requestCode;
        private int selectCount;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder toolBarColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder selectCount(int count) {
            selectCount = count;
            return this;
        }

        public Builder columnCount(int count) {
            return this;
        }

        public Builder camera(boolean camera) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
