package com.pa.health.picture.pubilic_utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pa.health.picture.agent.PictureSelector;

import java.io.File;

/**
 * A fragment without a view that PictureSelector adds to the activity: the camera and the gallery
 * are started from it, and their results come back to it and go on to the selector.
 */
public class IntermediaryPhotoFragment extends Fragment {

    private static final String KEY_CAMERA_PATH = "camera_path";

    private PictureSelector pictureSelector;

    /** The file the camera writes to, while a camera request is out. */
    private String cameraPath;

    public void setPictureSelector(PictureSelector pictureSelector) {
        this.pictureSelector = pictureSelector;
    }

    void setCameraPath(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_PATH) != null) {
            cameraPath = savedInstanceState.getString(KEY_CAMERA_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAMERA_PATH, cameraPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera answers without data: the picture is the file it was asked to write.
        if (cameraPath != null && (data == null || data.getData() == null)) {
            data = new Intent().setData(Uri.fromFile(new File(cameraPath)));
        }
        cameraPath = null;
        if (pictureSelector != null) {
            pictureSelector.onActivityResult(requestCode, resultCode, data);
        }
    }
}
