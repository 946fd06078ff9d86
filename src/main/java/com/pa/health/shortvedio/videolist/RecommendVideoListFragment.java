/*
 * Recommended short-video list for one category, paging through listPresenter.getShortVideoList
 * with page source 1 and the categoryId and opFrom held by BaseVideoListFragment. A host registers
 * an OnListEmptyListener through setListEmptyListener, and it is called after every successful
 * load. Results from the detail screen replace the list and, when the returned position is off
 * screen, scroll back to the top. onResume and onPause bracket a tracked page view, and a
 * ProgressCounter event with progress 301 marks the list for refresh.
 */
package com.pa.health.shortvedio.videolist;

import android.content.Intent;
import android.os.Bundle;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.shortvedio.R;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.helper.ContentListUtils;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.BaseVideoListFragment;
import com.cylevo.util.EventBusUtil;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 推荐列表
 */
public class RecommendVideoListFragment extends BaseVideoListFragment<ContentEntity> {

    /**
     * Set by the host, such as VideoCategoryFragment; while it is null, onLoadSuccess does
     * nothing.
     */
    private OnListEmptyListener listener;

    @Override
    protected void onActivityResultList(List<ContentInfo> result, Intent data) {
        if (result != null && result.size() > 0) {
            replaceList(result);
        }
        // The list replacement above still runs when data is null; only the scroll check needs the
        // extras.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // A missing position extra reads as 0. E.g. position 12 while items 0-5 are visible
            // makes the list scroll to the top.
            int position = bundle.getInt("position");
            if (!getVisibleItemPositions().contains(position)) {
                scrollToTop();
            }
        }
    }

    @Override
    protected void onItemSelected(int position) {
        EventBusUtil.postParam("EVENT_NAME_VIDEO_LIST",
                ContentListUtils.filterByStatus(adapter.getItems()));
        openDetail(position);
    }

    @Override
    protected void reportTianyan(String params) {
        ShortVideoTracker.trackSlide("Content_ShortVideoList_Slide", params);
    }

    @Override
    protected void onVideoShown(Videos video) {
        ShortVideoTracker.trackContentEvent("Content_ShortVideoList_Click",
                String.format("%s_%s", video.getId(), video.getAgentId()));
    }

    @Override
    protected void onLoadSuccess() {
        // Called on every successful load, not only when the list is empty.
        if (listener != null) {
            listener.onEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ShortVideoTracker.trackPageViewBegin(getContext(), "Content_ShortVideoList_Enter", "shortvideo_list");
        ShortVideoTracker.trackContentPair(getString(R.string.shortvideo_title_video), opFrom, "Content_Live_List_Tab");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShortVideoTracker.trackPageViewEnd(getContext(), "Content_ShortVideoList_Quit", "shortvideo_list");
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ProgressCounter) {
            int progress = ((ProgressCounter) event).getProgress();
            // Only this progress value sets needRefresh; other ProgressCounter values and other
            // events are left to the base handler.
            if (progress == 301) {
                needRefresh = true;
            }
        }

    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestPage(boolean isRefresh, int page, int size) {
        return listPresenter.getShortVideoList(isRefresh, getPageSource(), page, size, categoryId, opFrom);
    }

    public void setListEmptyListener(OnListEmptyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getPageSource() {
        // Page source for getShortVideoList; ShortVideoWorksFragment passes 2.
        return 1;
    }

    /**
     * Callback invoked from onLoadSuccess.
     */
    public interface OnListEmptyListener {
        void onEmpty();
    }
}
