/*
 * Vertical container holding two text banners that advance together, one page at a time, on a
 * timer driven by a self-rescheduling Runnable posted to this view. Data goes to both banners
 * through setDatas, which also restarts the timer. The first page change waits intervalMs, and
 * each later one waits intervalMs plus extraDelayMs. Posting stops on detach or when the view
 * turns INVISIBLE, and resumes when it turns VISIBLE.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cylevo.lib.R;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自动纵向文字循环轮播控件
 */
public class AutoVerticalAreaTxtView extends LinearLayout {

    private TextBannerTwoView subtitleBanner;
    private TextBannerTwoView stepNumBanner;

    private List<CharSequence> subtitleDatas;
    private List<CharSequence> stepNumDatas;
    private Context context;

    /**
     * A single instance is reused for every post, so removeCallbacks can cancel whatever is
     * pending.
     */
    private AutoPlayTask autoPlayTask;
    /**
     * 自动轮播的间隔时间
     */
    private int intervalMs = 3000;
    /**
     * 动画之外的额外等待停留时间
     */
    private int extraDelayMs = 1500;

    /**
     * Checked only when a post is about to be made; clearing it does not cancel a post already
     * queued, which still shows one more page and then does not repost.
     */
    private boolean autoPlayAble = true;

    public AutoVerticalAreaTxtView(Context context) {
        this(context, null);
    }

    public AutoVerticalAreaTxtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoVerticalAreaTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_vertical_two_txt_banner, this, true);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        subtitleBanner = (TextBannerTwoView) findViewById(R.id.tv_subtitle_banner);
        stepNumBanner = (TextBannerTwoView) findViewById(R.id.tv_step_num_banner);

        // The setter cannot run before the constructor, so the flag is still true here and the
        // first post is always queued.
        autoPlayTask = new AutoPlayTask(this);
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    /**
     * 取消周期性任务
     */
    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    /**
     * 开始周期性自动播放任务
     */
    public void startAutoPlay() {
        // Clearing first keeps at most one pending task, so repeated starts cannot make pages
        // advance faster than the interval.
        stopAutoPlay();
        if (autoPlayAble) {
            postDelayed(autoPlayTask, intervalMs);
        }
    }

    /**
     * 安排下次的自动播放时间
     */
    public void scheduleNextPlay() {
        stopAutoPlay();
        if (autoPlayAble) {
            // With the defaults, every change after the first waits 3000 + 1500 = 4500 ms.
            postDelayed(autoPlayTask, intervalMs + extraDelayMs);
        }
    }

    private static class AutoPlayTask implements Runnable {
        /**
         * Held weakly so that a post still queued does not keep a discarded view reachable; if the
         * view has been collected, run does nothing and does not reschedule.
         */
        private final WeakReference<AutoVerticalAreaTxtView> viewRef;

        private AutoPlayTask(AutoVerticalAreaTxtView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoVerticalAreaTxtView view = viewRef.get();
            if (null != view) {
                view.showNextPage();
                // 执行下次任务
                view.scheduleNextPlay();
                LogUtil.d("AutoVerticalAreaTxtView", "AutoPlayTask run: switchToNextPage");
            }
        }
    }

    private void showNextPage() {
        subtitleBanner.showNext();
        stepNumBanner.showNext();
    }

    /**
     * 设置数据
     */
    public void setDatas(List<CharSequence> subtitleDatas, List<CharSequence> stepNumDatas) {
        // If either list is empty, the call is ignored: the banners keep their old data and the
        // timer is not restarted.
        if (ListUtil.isEmpty(subtitleDatas) || ListUtil.isEmpty(stepNumDatas)) {
            return;
        }
        this.subtitleDatas = subtitleDatas;
        this.stepNumDatas = stepNumDatas;

        if (!ListUtil.isEmpty(this.subtitleDatas)) {
            subtitleBanner.setDatas(this.subtitleDatas);
        }
        if (!ListUtil.isEmpty(this.stepNumDatas)) {
            stepNumBanner.setDatas(this.stepNumDatas);
        }
        // Restarting gives the new first page a full interval before it changes.
        startAutoPlay();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // VISIBLE restarts the timer from a full interval and INVISIBLE cancels it; any other
        // value leaves the current schedule as it is.
        switch (visibility) {
            case View.VISIBLE:
                startAutoPlay();
                break;

            case View.INVISIBLE:
                stopAutoPlay();
                break;

            default:
                break;
        }
    }
}
