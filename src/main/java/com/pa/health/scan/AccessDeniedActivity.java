/*
 * Shows the scanned text that the scanner refused to open and lets the user copy it to the
 * clipboard. CaptureActivity starts this page with that text under INTENT_KEY_RESULT, initView
 * puts it into tv_content, and the copy button reads the same extra again, so the displayed and
 * copied text always match.
 */
package com.pa.health.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.cylevo.util.ToastUtil2;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class AccessDeniedActivity extends BaseActivity {
    /**
     * Extra key that CaptureActivity.showAccessDenied writes; when the extra is absent,
     * getStringExtra returns null for both the label and the clipboard.
     */
    public static final String INTENT_KEY_RESULT = "intent_key_result";


    @Override
    protected int getlayoutId() {
        return R.layout.scan_access_denied;
    }

    @Override
    public void initView() {
        super.initView();
        decodeSystemTitle(R.string.scan_title_access_denied, backClickListener);
        overrideLeftBtnDrawable(R.mipmap.ic_new_info_back);
        TextView content = findViewById(R.id.tv_content);
        content.setText(getIntent().getStringExtra(INTENT_KEY_RESULT));

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AccessDeniedActivity.class);
                StatisticsInitializer.trackClick("My_Welfare_groupe_copy","My_Welfare_groupe_copy");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Takes the text from the intent extra again on each click rather than from the
                // TextView, so what is copied is exactly what the scanner passed in.
                ClipData mClipData = ClipData.newPlainText("Label", getIntent().getStringExtra(INTENT_KEY_RESULT));
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                }
                ToastUtil2.getInstance().show(R.string.scan_toast_copy_success);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The hardware back key ends here and backEvent covers the page's other back path; both
        // record the same event name so either exit is counted once.
        StatisticsInitializer.trackClick("My_Welfare_groupe_copy_back","My_Welfare_groupe_copy_back");
    }

    @Override
    protected void backEvent() {
        super.backEvent();
        StatisticsInitializer.trackClick("My_Welfare_groupe_copy_back","My_Welfare_groupe_copy_back");
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created because the page loads no data of its own.
        return null;
    }
}
