/*
 * A full-width choice dialog anchored at the bottom, with camera, gallery and cancel buttons;
 * callers chain setCameraRun and setWallRun, show it, and onClick closes the dialog before running
 * the chosen action.
 */
package com.pa.health.picture.agent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pa.health.picture.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class SelectIdCardDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Both are optional; onClick reads them at click time and skips a null one.
     */
    private Runnable cameraRun, wallRun;

    public SelectIdCardDialog(Context context) {
        super(context, R.style.AddrDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.picture_idcard_photo_pop_layout, null);
        setContentView(rootView);
        findViewById(R.id.tv_selected_from_camera).setOnClickListener(this);
        findViewById(R.id.tv_selected_from_gallery).setOnClickListener(this);
        findViewById(R.id.picture_tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Stretches the dialog to the full display width and pins it to the bottom centre.
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the crash-tracking agent before handling it.
        CrashTrail.getInstance().onClickEventEnter(v, SelectIdCardDialog.class);
        // Every click closes the dialog before any action runs; for the cancel button that is the
        // whole effect, with the following dismiss finding it already closed.
        cancel();
        if (v.getId() == R.id.tv_selected_from_camera) {
            if (cameraRun != null) {
                cameraRun.run();
            }
        } else if (v.getId() == R.id.tv_selected_from_gallery) {
            if (wallRun != null) {
                wallRun.run();
            }
        }else if (v.getId() == R.id.picture_tv_cancel) {
            dismiss();
        }
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public SelectIdCardDialog setCameraRun(Runnable cameraRun) {
        this.cameraRun = cameraRun;
        return this;
    }

    public SelectIdCardDialog setWallRun(Runnable wallRun) {
        this.wallRun = wallRun;
        return this;
    }
}
