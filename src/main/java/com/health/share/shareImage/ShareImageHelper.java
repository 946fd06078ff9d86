/*
 * Starts the share-picture activity with the image paths and, when a bean is given, its type,
 * event id and title as extras.
 */
package com.health.share.shareImage;

import android.content.Context;
import android.content.Intent;

import com.health.share.shareImage.bean.CommShareImgBean;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the share-picture screen (CommShareImageActivity) with the captured page images.
 */
public class ShareImageHelper {

    /**
     * The activity is named by string and resolved within the context's own package through
     * setClassName.
     */
    private static final String SHARE_IMAGE_ACTIVITY = "com.health.share.shareImage.CommShareImageActivity";

    /**
     * @param images files of the captured page, top to bottom
     */
    public static void shareImage(Context context, WebView webView, CommShareImgBean bean, List<String> images) {
        Intent intent = new Intent();
        intent.setClassName(context, SHARE_IMAGE_ACTIVITY);
        // Copying into an ArrayList gives a Serializable value for putExtra. A null images list
        // makes this line throw.
        intent.putExtra("comm_share_image_content_path", (Serializable) new ArrayList<>(images));
        if (bean != null) {
            intent.putExtra("comm_share_image_type", bean.type);
            intent.putExtra("comm_share_image_eventId", bean.eventId);
            intent.putExtra("comm_share_image_title", bean.title);
        }
        // Starting an activity from a non-activity context needs NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
