/*
 * A two-button dialog offering camera or gallery, used by PictureSelector.showSelectDialog; each
 * button closes the dialog and then runs its optional Runnable.
 */
package com.pa.health.picture.agent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pa.health.picture.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class SelectPhotoDialog extends AlertDialog implements View.OnClickListener {
    private Runnable cameraRun, wallRun;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.photo_select_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has no cancel button; because the dialog is cancelable, the back key closes
        // it without running either action.
        setCancelable(true);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.photo_dialog_upload_channel, null);
        setContentView(rootView);
        findViewById(R.id.tv_selected_from_camera).setOnClickListener(this);
        findViewById(R.id.tv_selected_from_gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SelectPhotoDialog.class);
        // Cancelled before the action, so the dialog is gone whichever button was tapped.
        cancel();
        if (v.getId() == R.id.tv_selected_from_camera) {
            if (cameraRun != null) {
                cameraRun.run();
            }
        } else if (v.getId() == R.id.tv_selected_from_gallery) {
            if (wallRun != null) {
                wallRun.run();
            }
        }
    }

    /**
     * Setters return the dialog for chaining; a Runnable left unset makes its button only close
     * the dialog.
     */
    public SelectPhotoDialog setCameraRun(Runnable cameraRun) {
        this.cameraRun = cameraRun;
        return this;
    }

    public SelectPhotoDialog setWallRun(Runnable wallRun) {
        this.wallRun = wallRun;
        return this;
    }
}
