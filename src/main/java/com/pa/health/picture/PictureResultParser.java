package com.pa.health.picture;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.pa.health.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pictures out of a camera or gallery result: the single data URI and the clip data of
 * a multiple pick. A file URI gives its path, any other URI its text. Never null.
 */
public final class PictureResultParser {

    private PictureResultParser() {
    }

    public static List<LocalMedia> parseResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                add(result, clipData.getItemAt(i).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        media.setSelected(true);
        result.add(media);
    }
}
