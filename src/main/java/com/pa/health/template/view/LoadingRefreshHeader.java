/*
 * Refresh header whose tip text and icon switch between a before look and an after look as the
 * pull moves. The image and text views it changes are looked up once from the view passed to the
 * constructor. onCreateView inflates a separate header layout for the parent.
 */
package com.pa.health.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.R;

public class LoadingRefreshHeader implements RefreshHeader {
    private final Context context;
    private ImageView loadingImage;
    private TextView stateTips;

    public LoadingRefreshHeader(Context context, View view) {
        this.context = context;
        loadingImage = view.findViewById(R.id.static_loading);
        stateTips = view.findViewById(R.id.state_tips);
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view.
        return LayoutInflater.from(context).inflate(R.layout.layout_loading_refresh_header, parent, false);
    }

    /**
     * Any state change resets the before look, whatever newState is.
     */
    @Override
    public void onStateChanged(int newState, View headerView) {
        showBeforeTips();
    }

    @Override
    public void onStart(View headerView) {
    }

    @Override
    public void onFinish(View headerView) {
    }

    @Override
    public void onMove(float x, float y, View headerView) {
        // Only a y strictly between 0 and 0.4 keeps the before look. For example, y = 0.2 shows
        // it, while y = 0, 0.4 or 0.7 switch to the after look.
        if (y > 0 && y < 0.4) {
            showBeforeTips();
        } else {
            showAfterTips();
        }
    }

    private void showBeforeTips() {
        stateTips.setText(context.getResources().getString(R.string.video_templete_view_more_before_tips));
        loadingImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.templete_ic_view_more));
    }

    private void showAfterTips() {
        stateTips.setText(context.getResources().getString(R.string.video_templete_view_more_after_tips));
        loadingImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.templete_ic_view_more_after));
    }
}
