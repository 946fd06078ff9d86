/*
 * Turns on screenshot detection for this activity when it is created and turns it off when it is
 * destroyed, using the shared ScreenshotManager.
 */
package com.base.screenshot;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;

public class ScreenshotDemo extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开启截屏
        ScreenshotManager.getInstance().start(this, this.getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with start in onCreate, so the observers are removed and any open preview is
        // dismissed along with the activity.
        ScreenshotManager.getInstance().release();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return 0;
    }
}
