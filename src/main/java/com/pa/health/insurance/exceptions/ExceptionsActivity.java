/*
 * Shows a list of documents, each as a PDF or a web page, in a tabbed pager inside a bottom sheet
 * that slides in and out with view animations. Intent extras choose the documents, the start tab,
 * an optional countdown that keeps the read button inactive, and whether each document must be
 * marked read. In read-tracking mode each working tap marks the visible document, refreshes the
 * labels and jumps to the next unread one. Once every document is read, the sheet closes and
 * returns the updated list as its result.
 */
package com.pa.health.insurance.exceptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.pdf.insurance.PdfFragment;
import com.cylevo.event.DurationEvent;
import com.cylevo.util.CountdownTimer;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.view.NoScrollViewPager;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

@Route(name = "", path = "/insur/insExceptions")
public class ExceptionsActivity extends BaseTracebackSensorActivity implements Animation.AnimationListener {
    /**
     * Intent extra keys. KEY_DATA also names the result extra that carries the list back in
     * read-tracking mode.
     */
    public static final String KEY_CALLBACK_READ = "callbackRead";
    public static final String KEY_DATA = "data";
    public static final String KEY_INDEX = "index";
    public static final String KEY_NEED_TRACEBACK = "needTraceBack";
    public static final String KEY_READ_SECONDS = "readSeconds";
    public static final String KEY_SHOW_READS = "showReads";
    public static final String KEY_SHOW_READ_PROGRESS = "showReadProgress";
    /**
     * Documents to show, read from the intent. In read-tracking mode their read flags are changed
     * in place and returned on finish.
     */
    private ArrayList<ExceptionsBean> exceptionBeans;
    @BindView(2131495761)
    View mBackgroundView;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(2131495495)
    TextView mTvRead;
    @BindView(2131495823)
    TabLayout mViewpagertab;
    @BindView(2131495827)
    NoScrollViewPager mVpDocument;
    private boolean needTraceBack;
    private boolean callbackRead;
    private boolean showReads;
    private boolean showReadProgress;
    /**
     * Read-status labels in tab order, filled only in read-tracking mode. onClick looks them up by
     * pager position.
     */
    private List<TextView> readStatusViews;
    private int currentIndex;
    private String readSeconds;
    /**
     * Seconds left before the read button works. It stays 0 when no countdown runs, which lets the
     * first tap through.
     */
    private int countdownSeconds;
    private CountdownTimer countDownTimer;
    /**
     * Set by the slide-out animation's callbacks. finish() reads them so it starts the close
     * animation once and finishes for real only after it ends.
     */
    private boolean animationStarted;
    private boolean animationEnded;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_exceptions;
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is expected to hold an ArrayList of ExceptionsBean; this raw cast is
        // unchecked.
        this.exceptionBeans = (ArrayList) getIntent().getSerializableExtra(KEY_DATA);
        this.currentIndex = getIntent().getIntExtra("index", 0);
        this.readSeconds = getIntent().getStringExtra(KEY_READ_SECONDS);
        this.showReads = getIntent().getBooleanExtra(KEY_SHOW_READS, false);
        needTraceBack = getIntent().getBooleanExtra(KEY_NEED_TRACEBACK, false);
        callbackRead = getIntent().getBooleanExtra(KEY_CALLBACK_READ, false);
        showReadProgress = getIntent().getBooleanExtra(KEY_SHOW_READ_PROGRESS, true);
        // Read-tracking mode never runs the countdown, because a null readSeconds makes
        // startCountdown return at once.
        if (this.showReads) {
            this.readSeconds = null;
        }
        if (this.exceptionBeans == null) {
            finish();
            return;
        }
        // Opening animations: the background fades in while the container slides up from the
        // bottom.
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
        // The sheet takes a fixed share of the screen height, e.g. 0.778125 × 1920 px = 1494 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // index 1 is the screen height
        layoutParams.height = (int) (0.778125f * DensityUtil.getScreenSize((Context) this)[1]);
        mContainer.setLayoutParams(layoutParams);
        ReadsTabAdapter pagerAdapter = createPagerAdapter();
        mVpDocument.setAdapter(pagerAdapter);
        mViewpagertab.setupWithViewPager(mVpDocument);
        mVpDocument.setCurrentItem(this.currentIndex);
        // The page listener is added below, after setCurrentItem, so the first page is tracked by
        // hand here.
        trackPageView(this.currentIndex);
        setupTabs(pagerAdapter);
        // Every page is kept alive, so the PDF and web fragments are not rebuilt when switching
        // tabs.
        mVpDocument.setOffscreenPageLimit(this.exceptionBeans.size());
        mVpDocument.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE. Swiping is allowed again once the page
                // settles, after onPageSelected blocked it for the switch.
                if (state == 0) {
                    ExceptionsActivity.this.mVpDocument.setNoScroll(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ExceptionsActivity.this.mVpDocument.setNoScroll(true);
                ExceptionsActivity.this.trackPageView(position);
            }
        });
        updateReadCount();
    }

    /**
     * Each tracking helper does nothing unless needTraceBack was set. Otherwise it sends the URL
     * and title (or an empty string) of the document at the index.
     */
    private void trackPageView(int index) {
        if (needTraceBack) {
            TraceBackSensorUtil.trackRecallPageViewWithUrl(this, "", this.exceptionBeans.get(index).getUrl(), this.exceptionBeans.get(index).getTitle());
        }
    }

    private void trackPageLeave(int index) {
        if (needTraceBack) {
            TraceBackSensorUtil.trackRecallConsent(this, "", this.exceptionBeans.get(index).getUrl(), this.exceptionBeans.get(index).getTitle());
        }
    }

    private void trackCurrentPageRead() {
        if (needTraceBack) {
            TraceBackSensorUtil.trackRecallClickWithUrl(this, "", this.exceptionBeans.get(this.currentIndex).getUrl(), "");
        }
    }

    /**
     * Counts the documents whose read flag is set and writes the button label. When
     * showReadProgress is on, the label includes the count and the total; e.g. 2 of 5 read fills
     * the format with 2 and 5. Outside read-tracking mode it returns 0 without touching the label.
     */
    private int updateReadCount() {
        if (!this.showReads) {
            return 0;
        }
        int readCount = 0;
        for (ExceptionsBean exceptionsBean : this.exceptionBeans) {
            if (exceptionsBean.isRead()) {
                readCount++;
            }
        }
        if (showReadProgress) {
            mTvRead.setText(String.format(getString(R.string.dialog_exceptions_read_and_agree_count), Integer.valueOf(readCount), Integer.valueOf(this.exceptionBeans.size())));
        } else {
            mTvRead.setText(getString(R.string.dialog_exceptions_read_and_agree));
        }
        return readCount;
    }

    /**
     * Gives each tab its custom view from the adapter. In read-tracking mode it collects the tab's
     * status label into readStatusViews and sets its read or unread text; otherwise it hides the
     * label. The start tab is highlighted here because the selection listener is only added
     * afterwards.
     */
    private void setupTabs(ReadsTabAdapter pagerAdapter) {
        this.readStatusViews = new ArrayList();
        for (int i = 0; i < mViewpagertab.getTabCount(); i++) {
            TabLayout.Tab tab = mViewpagertab.getTabAt(i);
            View view = pagerAdapter.getTabView(i);
            if (!(tab == null || view == null)) {
                tab.setCustomView(view);
                if (this.showReads) {
                    TextView tvReadStatus = (TextView) view.findViewById(R.id.tv_reads_status);
                    this.readStatusViews.add(tvReadStatus);
                    updateReadStatus(this.exceptionBeans.get(i).isRead(), tvReadStatus);
                    tvReadStatus.setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.tv_reads_status).setVisibility(View.GONE);
                }
                if (this.currentIndex == i) {
                    highlightSelectedTab(tab.getCustomView());
                }
            }
        }
        mViewpagertab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    ExceptionsActivity.this.highlightSelectedTab(tab.getCustomView());
                }
            }

            // Returns the title of an unselected tab to the light black color, undoing
            // highlightSelectedTab.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            tvTitle.setTextColor(ExceptionsActivity.this.getResources().getColor(R.color.black_light));
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void highlightSelectedTab(View view) {
        if (view != null) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setTextColor(getResources().getColor(R.color.primary));
            }
        }
    }

    /**
     * Read documents get the read text in dark gray; unread ones get the unread text in the
     * primary color.
     */
    private void updateReadStatus(boolean read, TextView tvReadStatus) {
        if (read) {
            tvReadStatus.setText(R.string.insurance_have_read);
            tvReadStatus.setTextColor(getResources().getColor(R.color.gray_dark));
            return;
        }
        tvReadStatus.setText(R.string.insurance_unread);
        tvReadStatus.setTextColor(getResources().getColor(R.color.primary));
    }

    /**
     * Builds one page per document in list order, so page i matches exceptionBeans entry i. URLs
     * that FontUtils.isPdfUrl accepts open in PdfFragment with the title; others open in
     * WebViewFragment with the URL only.
     */
    private ReadsTabAdapter createPagerAdapter() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        int i = 0;
        while (i < this.exceptionBeans.size()) {
            String pdfUrl = this.exceptionBeans.get(i).getUrl();
            String title = this.exceptionBeans.get(i).getTitle();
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
        return new ReadsTabAdapter(this, getSupportFragmentManager(), creator.create());
    }

    /**
     * Handles taps on the read button and on the dimmed background; a background tap always closes
     * the sheet.
     */
    @OnClick({2131495495, 2131495761})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_read) {
            // Tracking fires on every tap, even while the countdown still blocks the button.
            trackCurrentPageRead();
            trackPageLeave(mVpDocument.getCurrentItem());
            // The button works only once countdownSeconds is 1 or less; with readSeconds "10" it
            // starts at 11 and needs ten ticks.
            if (this.countdownSeconds <= 1) {
                if (showReads) {
                    int newIndex = mVpDocument.getCurrentItem();
                    this.exceptionBeans.get(newIndex).setRead(true);
                    // When this tap completes the set, the sheet closes, first posting a
                    // DurationEvent if callbackRead is set.
                    if (updateReadCount() == this.exceptionBeans.size()) {
                        if (callbackRead) {
                            EventBusUtil.post(new DurationEvent(this.countdownSeconds));
                        }
                        finish();
                        return;
                    }
                    updateReadStatus(true, this.readStatusViews.get(newIndex));
                    // move on to the next unread document
                    do {
                        newIndex++;
                        if (!this.exceptionBeans.get(newIndex % this.exceptionBeans.size()).isRead()) {
                            break;
                        }
                    } while (this.exceptionBeans.get(newIndex % this.exceptionBeans.size()).isRead());
                    // The loop above wraps around the list. With 3 documents [read, unread, just
                    // read] and newIndex 2, it tries 3 % 3 = 0 (read), then 4 % 3 = 1 (unread) and
                    // stops, so page 1 is shown. It always ends, because fewer than all documents
                    // are read at this point.
                    mVpDocument.setCurrentItem(newIndex % this.exceptionBeans.size());
                    return;
                } else if (callbackRead) {
                    EventBusUtil.post(new DurationEvent(this.countdownSeconds));
                    finish();
                    return;
                } else {
                    finish();
                    return;
                }
            } else {
                return;
            }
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
        // Turns off the window transition, so only the sheet's own view animations play.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.animationStarted = true;
    }

    /**
     * Called when the slide-out ends. It hides every view, then calls finish() again, which now
     * reaches super.finish().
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
     * A two-stage close. The first call cancels the countdown and starts the fade-out and
     * slide-out, with this activity as the slide-out's listener. Once onAnimationStart has run,
     * later calls do not restart the animation. onAnimationEnd sets animationEnded and calls back
     * in to finish for real.
     */
    @Override
    public void finish() {
        if (showReads) {
            Intent dataIntent = new Intent();
            // The list, with its updated read flags, is returned to the caller under KEY_DATA.
            dataIntent.putExtra(KEY_DATA, exceptionBeans);
            setResult(Activity.RESULT_OK, dataIntent);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (animationEnded) {
            super.finish();
            return;
        }
        if (!animationStarted) {
            mBackgroundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
            animation.setAnimationListener(this);
            mContainer.startAnimation(animation);
        }
    }

    /**
     * Runs only when readSeconds is set and the AppPrefs flag is still false. Each tick lowers
     * countdownSeconds by one and refreshes the label. When the timer finishes, the label switches
     * to its plain text and the flag is set, so later calls return at once.
     */
    private void startCountdown() {
        if (TextUtils.isEmpty(readSeconds) || AppPrefs.isPrivacyNoticeJishiStatus()) {
            return;
        }
        // One extra second is added: "5" gives 6, a 6000 ms timer with 1000 ms ticks. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        countdownSeconds = Integer.parseInt(this.readSeconds) + 1;
        mTvRead.setText(String.format(getString(R.string.dialog_exceptions_read_and_agree_jishi), Integer.valueOf(countdownSeconds)));
        this.countDownTimer = new CountdownTimer(countdownSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                mTvRead.setText(String.format(getString(R.string.dialog_exceptions_read_and_agree_jishi), Integer.valueOf(countdownSeconds)));
            }

            @Override
            public void onFinish() {
                mTvRead.setText(getString(R.string.dialog_exceptions_read_and_agree));
                AppPrefs.setPrivacyNoticeJishiStatus(true);
            }
        };
        countDownTimer.start();
    }
}
