/*
 * A non-cancelable dialog with a progress bar and a percentage label, sized to 1020/1080 of the
 * screen width. Its views are created in onCreate during the first show. Each show resets the
 * display to 0%, and setProgress updates both views afterwards.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;

public class UploadProgressDialog extends Dialog {

    private TextView progressText;
    private ProgressBar progressBar;

    public UploadProgressDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_ui);
        setCancelable(false);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, once onCreate has filled the view fields, so a reused dialog
        // starts again from 0.
        progressBar.setProgress(0);
        progressText.setText(getContext().getResources().getString(R.string.dialog_up_file,"0%"));
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = computeWidth();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int computeWidth() {
        // 屏幕宽度的 1020/1080
        return (int) (DensityUtil.getScreenSize(getContext())[0] * 1020f / 1080f);
    }

    /**
     * progress is both the bar value and the label number, so 42 shows as 42%; before the first
     * show the views are null and the call does nothing.
     */
    public void setProgress(int progress){
        if (progressText!=null){
            String s = getContext().getResources().getString(R.string.dialog_up_file, progress + "%");
            progressText.setText(s);
        }
        if (progressBar!=null){
            progressBar.setProgress(progress);
        }
    }
}
