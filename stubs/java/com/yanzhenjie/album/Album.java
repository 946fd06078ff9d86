/* Stand-in for the Album 1.x API (com.yanzhenjie.album), which no registry serves at that version: opens the
 * system's image picker for a result, and reads the picked images back as paths. */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class Album {

    private Album() {
    }

    public static AlbumWrapper album(Activity activity) {
        return new AlbumWrapper(activity);
    }

    /** The paths of the images in a result of the picker; an empty list when there are none. */
    public static ArrayList<String> parseResult(Intent intent) {
        ArrayList<String> paths = new ArrayList<>();
        if (intent == null) {
            return paths;
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addPath(paths, clipData.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, intent.getData());
        }
        return paths;
    }

    private static void addPath(ArrayList<String> paths, Uri uri) {
        if (uri != null) {
            paths.add("file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : uri.toString());
        }
    }

    public static class AlbumWrapper {
        private final Activity activity;
        private int requestCode;
        private String title;
        private int selectCount = 1;

        AlbumWrapper(Activity activity) {
            this.activity = activity;
        }

        public AlbumWrapper requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AlbumWrapper toolBarColor(int color) {
            return this;
        }

        public AlbumWrapper statusBarColor(int color) {
            return this;
        }

        public AlbumWrapper title(String title) {
            this.title = title;
            return this;
        }

        public AlbumWrapper selectCount(int count) {
            this.selectCount = count;
            return this;
        }

        public AlbumWrapper columnCount(int count) {
            return this;
        }

        public AlbumWrapper camera(boolean hasCamera) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
            activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
        }
    }
}
