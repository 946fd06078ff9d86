/*
 * Builds the system intents behind PictureSelector's choices. Camera and gallery intents are
 * started for result on an IntermediaryPhotoFragment, so their answers come back to that fragment.
 * A camera shot writes to a new cache file whose path the fragment keeps, because the camera
 * result carries no data. The avatar and crop variants route to these same two paths. When no app
 * can handle an intent, the user sees a toast instead of the app crashing.
 */
package com.pa.health.picture.pubilic_utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cylevo.util.FileProviderUtil;
import com.cylevo.util.ToastUtil2;
import com.pa.health.picture.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Starts the system camera, gallery and image viewer for PictureSelector. A single picture comes
 * back with request code 2, a list with 188. The system offers no public crop action, so the
 * "with crop" forms pick the picture as it is.
 */
public final class PhotoSelectHelper {

    public static final int REQUEST_SINGLE = 2;

    public static final int REQUEST_MULTIPLE = 188;

    private static final String FILE_PROVIDER_AUTHORITY = "com.pajk.bd";

    private PhotoSelectHelper() {
    }

    public static void openCamera(IntermediaryPhotoFragment fragment, SelectPictureState state) {
        Context context = fragment.requireContext();
        // The external cache dir is used when available, otherwise the internal one. The
        // millisecond stamp, as in camera_<millis>.jpg, gives each shot its own file.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera receives a content URI from the file provider rather than a file URI; the
        // write grant below lets it write there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // This path is set before starting, so the fragment can turn the empty camera result into
        // this file's URI. start clears it again if no camera app exists.
        fragment.setCameraPath(file.getAbsolutePath());
        start(fragment, intent, REQUEST_SINGLE);
    }

    public static void openAvatarCamera(IntermediaryPhotoFragment fragment, SelectPictureState state) {
        openCamera(fragment, state);
    }

    public static void openAvatarCameraWithCrop(IntermediaryPhotoFragment fragment, SelectPictureState state) {
        openCamera(fragment, state);
    }

    public static void openAvatarGallery(IntermediaryPhotoFragment fragment) {
        start(fragment, galleryIntent(false), REQUEST_SINGLE);
    }

    public static void openAvatarGalleryWithCrop(IntermediaryPhotoFragment fragment) {
        openAvatarGallery(fragment);
    }

    public static void openGallery(IntermediaryPhotoFragment fragment, SelectPictureState state, List<LocalMedia> selected) {
        start(fragment, galleryIntent(true), REQUEST_MULTIPLE);
    }

    public static void openGalleryWithCrop(IntermediaryPhotoFragment fragment, SelectPictureState state, List<LocalMedia> selected) {
        openGallery(fragment, state, selected);
    }

    /**
     * Opens the gallery for more pictures (up to maxSelectNum, selected already chosen); the list
     * comes back with request code 188.
     */
    public static void onPhotoSelected(IntermediaryPhotoFragment fragment, int maxSelectNum, List<LocalMedia> selected) {
        // A maxSelectNum of 1 or less asks for a single pick, yet the result still comes back
        // under REQUEST_MULTIPLE.
        start(fragment, galleryIntent(maxSelectNum > 1), REQUEST_MULTIPLE);
    }

    /** Shows the picture at position of imageUrls in the system viewer. */
    public static void onRequestPermissionsResult(IntermediaryPhotoFragment fragment, int position, List<String> imageUrls) {
        // A null list or an out-of-range position does nothing; for example, position 3 of a
        // 3-item list just returns.
        if (imageUrls == null || position < 0 || position >= imageUrls.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageUrls.get(position)), "image/*");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil2.getInstance().show(e.toString());
        }
    }

    private static Intent galleryIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE is only a hint. A gallery may still return one picture, which
        // PictureResultParser then reads from getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    private static void start(IntermediaryPhotoFragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Clears a camera path set just before, so a later unrelated result isn't mistaken for
            // a camera shot.
            fragment.setCameraPath(null);
            ToastUtil2.getInstance().show(e.toString());
        }
    }
}
