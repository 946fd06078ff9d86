package com.pa.health.lib.photo.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.PhotoConverter;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.picture.agent.PictureSelector;
import com.pa.health.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user take a photo or pick photos from the gallery (through the picture selector) and
 * hands the result over as Photos. A camera shot comes as one photo to append
 * ({@link #TYPE_APPEND}); a gallery pick comes as the whole selection ({@link #TYPE_SYNC}).
 */
public class PhotoPicker {

    /** The photos are new ones to add to what is shown. */
    public static final int TYPE_APPEND = 1;
    /** The photos are the whole selection: what is shown follows it. */
    public static final int TYPE_SYNC = 2;

    private static final String STATE_MAX_COUNT = "photo_picker_max_count";

    public interface PhotoSelectCallback {
        void onPhotosSelected(List<Photo> photos, int type);
    }

    private final Activity activity;
    private final SelectPhotoState selectState;
    private Fragment fragment;
    private PhotoSelectCallback callback;
    private PictureSelector selector;
    private int maxCount = 1;

    public PhotoPicker(Activity activity, SelectPhotoState selectState) {
        this.activity = activity;
        this.selectState = selectState;
    }

    /** Picks for a fragment: the picker is hosted by the fragment's activity. */
    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPhotoSelectCallback(PhotoSelectCallback callback) {
        this.callback = callback;
    }

    /** Opens the camera / gallery choice for a single photo. */
    public void show() {
        selectPhotos(null, 1);
    }

    /** Opens the camera / gallery choice; selected are the photos already chosen. */
    public void selectPhotos(List<Photo> selected, int maxCount) {
        this.maxCount = maxCount;
        List<Photo> current = selected == null ? new ArrayList<Photo>() : new ArrayList<>(selected);
        List<LocalMedia> media = PhotoConverter.toLocalMediaList(current);
        createSelector().showSelectDialog(PhotoConverter.toPictureState(selectState, maxCount), media, maxCount);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (selector != null) {
            selector.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(STATE_MAX_COUNT, maxCount);
        }
    }

    /** After the activity was re-created, results of a pick still open reach the callback. */
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            maxCount = savedState.getInt(STATE_MAX_COUNT, maxCount);
            createSelector();
        }
    }

    private PictureSelector createSelector() {
        Activity host = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : activity;
        selector = PictureSelector.create((FragmentActivity) host, false, new com.pa.health.picture.agent.PhotoSelectCallback() {
            @Override
            public void onMediaSelected(LocalMedia localMedia) {
                List<LocalMedia> list = new ArrayList<>();
                list.add(localMedia);
                deliver(list, TYPE_APPEND);
            }

            @Override
            public void onMediaListSelected(List<LocalMedia> localMedia) {
                deliver(new ArrayList<>(localMedia), TYPE_SYNC);
            }
        });
        return selector;
    }

    private void deliver(List<LocalMedia> media, int type) {
        if (callback != null) {
            callback.onPhotosSelected(PhotoConverter.toPhotoList(media), type);
        }
    }
}
