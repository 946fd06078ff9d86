/*
 * Shows a sample page for one kind of upload in a web fragment, with an optional add-photo button.
 * initData reads the page URL, the title, the image type (default 4) and the button flag (default
 * true) from the Intent, and initView applies them. The add-photo tap hands the image type back to
 * the caller with result code 92. Close and outside taps finish without a result.
 */
package com.pa.health.comp.service.statement;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.cylevo.view.StatusBarHelper;

public class ClaimsUploadSampleActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_add_photo)
    TextView mAddPhoto;

    private String url = "";
    private String sampleTitle = "";
    private int imageType = 4;
    private boolean buttonShow;

    public static final String BUTTON_SHOW = "BUTTON_SHOW";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claims_upload_sample;
    }

    @Override
    public void initData() {
        super.initData();
        if (null != getIntent()) {
            url = getIntent().getStringExtra("urlString");
            sampleTitle = getIntent().getStringExtra("sampleTitle");
            imageType = getIntent().getIntExtra("imageType", 4);
            buttonShow = getIntent().getBooleanExtra(BUTTON_SHOW, true);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this);
        }
        // A missing title leaves the layout's own text in place.
        if(!TextUtils.isEmpty(sampleTitle)){
            mTvTitle.setText(sampleTitle);
        }

        // getStringExtra returns null for an absent extra, replacing the "" default;
        // TextUtils.isEmpty covers both null and empty, so no fragment is added without a URL.
        if(!TextUtils.isEmpty(url)){
            // webType true makes the fragment load as soon as its views are set up, since no pager
            // here will send it a visibility hint.
            ServiceWebViewFragment webViewFragment = ServiceWebViewFragment.newInstance(url, true);
            // commitAllowingStateLoss lets the transaction go through even after state was saved,
            // accepting that it may be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.web_contains, webViewFragment).commitAllowingStateLoss();
        }
        mAddPhoto.setVisibility(buttonShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @OnClick({R2.id.iv_close, R2.id.layout_out, R2.id.tv_add_photo})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close || view.getId() == R.id.layout_out) {
            finish();
        } else if (view.getId() == R.id.tv_add_photo) {
            Intent intent = new Intent();
            intent.putExtra("imageType", imageType);
            // The caller receives code 92 with the imageType extra. Close and outside taps leave
            // the default result, RESULT_CANCELED.
            setResult(92, intent);
            finish();
        }
    }
}
