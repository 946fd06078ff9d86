/*
 * Shows documents in a tabbed bottom sheet like ExceptionsActivity, but titles and URLs arrive as
 * two parallel string lists. It has no read tracking, no result and no analytics. The read button
 * stays inactive while the optional countdown runs and afterwards only closes the sheet; tapping
 * the background closes it at any time. Closing uses a two-stage finish that runs the slide-out
 * animation before the real finish.
 */
package com.pa.health.insurance.exceptions;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.lib.pdf.insurance.PdfFragment;
import com.cylevo.util.CountdownTimer;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.view.NoScrollViewPager;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

@Route(name = "", path = "/insur/telCheckExceptions")
public class TelCheckExceptionActivity extends BaseActivity implements Animation.AnimationListener {
    /**
     * Intent extra keys. The titles and urls lists must have the same length and are matched by
     * position.
     */
    public static final String KEY_URL = "urls";
    public static final String KEY_TITLE = "titles";
    public static final String KEY_INDEX = "index";
    public static final String KEY_READ_SECONDS = "readSeconds";
    private List<String> titles;
    private List<String> urls;
    private int index;
    private String readSeconds;
    /**
     * Seconds left before the read button works. It stays 0 without a countdown, so taps close the
     * sheet at once.
     */
    private int countdownSeconds;
    @BindView(2131495761)
    View mBackgroundView;
    @BindView(com.pa.health.R.layout.health_heart_tipview)
    LinearLayout mContainer;
    @BindView(2131495495)
    TextView mTvRead;
    @BindView(2131495823)
    TabLayout mViewpagertab;
    @BindView(2131495827)
    NoScrollViewPager mVpDocument;
    private CountdownTimer countDownTimer;
    /**
     * Set by the slide-out callbacks, so finish() starts the close animation once and finishes for
     * real only after it ends.
     */
    private boolean animationStarted;
    private boolean animationEnded;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_tel_check_exceptions;
    }

    @Override
    public void initData() {
        super.initData();
        this.titles = getIntent().getStringArrayListExtra(KEY_TITLE);
        this.urls = getIntent().getStringArrayListExtra(KEY_URL);
        this.index = getIntent().getIntExtra(KEY_INDEX, 0);
        this.readSeconds = getIntent().getStringExtra(KEY_READ_SECONDS);
        // Missing lists, or lists of different lengths, start the close.
        if (this.titles == null || this.urls == null || this.titles.size() != this.urls.size()) {
            finish();
        }
        // The background fades in while the container slides up.
        mBackgroundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        mContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
        startCountdown();
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this);
        }
        // The sheet takes a fixed share of the screen height, e.g. 0.778125 × 1280 px = 996 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // index 1 is the screen height
        layoutParams.height = (int) (0.778125f * DensityUtil.getScreenSize((Context) this)[1]);
        mContainer.setLayoutParams(layoutParams);
        FragmentPagerItemAdapter pagerAdapter = createPagerAdapter();
        mVpDocument.setAdapter(pagerAdapter);
        mViewpagertab.setupWithViewPager(mVpDocument);
        mVpDocument.setCurrentItem(this.index);
        // Keeps every page alive, so fragments are not rebuilt on tab switches.
        if (this.titles != null) {
            mVpDocument.setOffscreenPageLimit(this.titles.size());
        }
        mVpDocument.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The idle state (0) re-enables swiping, which onPageSelected disabled while the
                // switch settled.
                if (state == 0) {
                    TelCheckExceptionActivity.this.mVpDocument.setNoScroll(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TelCheckExceptionActivity.this.mVpDocument.setNoScroll(true);
            }
        });
    }

    /**
     * Builds one page per title, using the URL at the same position. PDF URLs go to PdfFragment
     * with the title; others go to WebViewFragment.
     */
    private FragmentPagerItemAdapter createPagerAdapter() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        int i = 0;
        while (i < this.titles.size()) {
            String pdfUrl = this.urls.get(i);
            String title = this.titles.get(i);
            Bundle args = new Bundle();
            args.putString("param_pdf_url", pdfUrl);
            if (FontUtils.isPdfUrl(pdfUrl)) {
                args.putString("param_title", title);
                creator.add(title, PdfFragment.class, args);
            } else {
                creator.add(title, WebViewFragment.class, args);
            }
            i++;
        }
        return new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
    }

    @OnClick({2131495495, 2131495761})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_read) {
            // Taps are ignored while more than one second is left; with readSeconds "3" the count
            // starts at 4 and needs three ticks.
            if (this.countdownSeconds > 1) {
                return;
            }
            finish();
        } else if (id == R.id.view_background) {
            finish();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        // Disables the window transition, so only the sheet's view animations play.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.animationStarted = true;
    }

    /**
     * The slide-out has finished: hide all views and call finish() again, which now reaches
     * super.finish().
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.animationEnded = true;
        mBackgroundView.setVisibility(View.GONE);
        mViewpagertab.setVisibility(View.GONE);
        mVpDocument.setVisibility(View.GONE);
        mTvRead.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The first call cancels the countdown and starts the fade-out and slide-out, with this
     * activity as the listener. Once onAnimationStart has run, later calls only cancel again,
     * until onAnimationEnd calls back in to finish for real.
     */
    @Override
    public void finish() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.animationEnded) {
            super.finish();
            return;
        }
        if (!this.animationStarted) {
            this.mBackgroundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
            animation.setAnimationListener(this);
            this.mContainer.startAnimation(animation);
        }
    }

    /**
     * Skipped when readSeconds is empty or the AppPrefs flag is already set. Each tick lowers
     * countdownSeconds by one and refreshes the label with the read-only countdown text. On finish
     * the plain read text is shown and the flag is set, so later calls return at once.
     */
    private void startCountdown() {
        if (TextUtils.isEmpty(this.readSeconds) || AppPrefs.isPrivacyNoticeJishiStatus()) {
            return;
        }
        // One second is added, so "5" runs a 6000 ms timer in 1000 ms steps. A non-numeric value
        // throws NumberFormatException.
        this.countdownSeconds = Integer.parseInt(this.readSeconds) + 1;
        this.mTvRead.setText(String.format(getString(R.string.dialog_exceptions_read_jishi), Integer.valueOf(this.countdownSeconds)));
        this.countDownTimer = new CountdownTimer(this.countdownSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TelCheckExceptionActivity.this.countdownSeconds = TelCheckExceptionActivity.this.countdownSeconds - 1;
                TelCheckExceptionActivity.this.mTvRead.setText(String.format(TelCheckExceptionActivity.this.getString(R.string.dialog_exceptions_read_jishi), Integer.valueOf(TelCheckExceptionActivity.this.countdownSeconds)));
            }

            @Override
            public void onFinish() {
                TelCheckExceptionActivity.this.mTvRead.setText(TelCheckExceptionActivity.this.getString(R.string.dialog_exceptions_read));
                AppPrefs.setPrivacyNoticeJishiStatus(true);
            }
        };
        this.countDownTimer.start();
    }
}
