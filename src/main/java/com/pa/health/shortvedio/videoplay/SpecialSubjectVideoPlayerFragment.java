/*
 * Plays a fixed set of videos for one subject. The ids come from the comma-separated "videoIds"
 * argument, and the video to start on from "specialSubjectVideoId". Refresh, load-more and
 * preloading are off, and requestVideoList returns null. onReload instead loads the whole set at
 * once through loadVideosByIds. showMoreContent handles the first response: it finds the start
 * video, sets the adapter position, scrolls to it and unlocks the ViewPager that setCallback
 * locked. An empty result shows the subject-offline empty page. A failure while the list is empty
 * shows the load error page.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubjectVideoPlayerFragment extends BaseVideoPlayerFragment {

    /**
     * Id of the video to start on, matched against Videos.getId in indexOfVideo.
     */
    private int subjectId;
    /**
     * Ids parsed from the arguments. It stays null when initView runs without arguments, and in
     * that case onReload shows the empty page.
     */
    private List<Integer> videoIds;

    public SpecialSubjectVideoPlayerFragment() {

    }

    public static SpecialSubjectVideoPlayerFragment newInstance(Bundle bundle) {
        SpecialSubjectVideoPlayerFragment specialSubjectVideoPlayerFragment = new SpecialSubjectVideoPlayerFragment();
        specialSubjectVideoPlayerFragment.setArguments(bundle);
        return specialSubjectVideoPlayerFragment;
    }

    @Override
    protected void setupRefresh() {
        super.setupRefresh();
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is missing. Unless some video has id 0, playback
            // then starts at the first video and the offline toast is shown.
            subjectId = getArguments().getInt("specialSubjectVideoId");
            // 初始化videoIds
            initVideoIds();
        }
    }

    private void initVideoIds() {
        videoIds = new ArrayList<>();
        if (getArguments() != null) {
            // 获取传入的视频ids
            String ids = getArguments().getString("videoIds");
            // A null or empty string leaves the list empty, so onReload shows the empty page.
            if(!TextUtils.isEmpty(ids)){
                // 按逗号拆分并解析视频id
                String[] split = ids.split(",");
                // The try wraps the whole loop, so parsing stops at the first bad entry and keeps
                // the ids before it. For example, "12,34,x,56" gives [12, 34], and "12, 34" gives
                // [12] because parseInt rejects the leading space.
                try{
                    for (String s : split) {
                        videoIds.add(Integer.parseInt(s));
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected int trackPageView() {
        return 6;
    }

    @Override
    protected void preloadNextPage() {
        // 专题视频页无加载更多
    }

    @Override
    protected void resumeVisibleChild() {
        LogUtil.e(TAG6,"initDataSource loadShortVideoListFromNet");
        // Shows the network error page when the router is not ready, instead of loading the ids.
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
        } else {
            onReload();
        }
    }

    @Override
    public void setCallback(VideoPlayNavigator callback) {
        super.setCallback(callback);
        if (this.callback != null) {
            this.callback.setViewPagerScrollable(false);
        }
    }

    @Override
    public void onReload() {
        // With no ids there is nothing to request, so the empty page is shown straight away.
        if (videoIds == null || videoIds.isEmpty()) {
            showEmptyPage();
        } else {
            videoPlayerPresenter.loadVideosByIds(false, videoIds, opFrom);
        }
    }

    @Override
    public void showMoreContent(ContentEntity responseModel) {
        // 初始化列表数据
        if (adapter != null && adapter.getItems().isEmpty()) {
            if(responseModel.getVideos() == null || responseModel.getVideos().isEmpty()){
                showEmptyPage();
                return;
            }
            if (newPageNullOrErrorView.getVisibility() == View.VISIBLE) {
                newPageNullOrErrorView.setVisibility(View.INVISIBLE);
            }

            if (callback != null) {
                callback.setViewPagerScrollable(true);
            }
            // indexOfVideo returns -1 when the start video is not in the response, which selects
            // the fallback below.
            int pos = indexOfVideo(responseModel.getVideos(), subjectId);
            if (pos == -1) {
                ToastUtil2.getInstance().show(R.string.shortvideo_video_offline_tip);
                // 默认播放第一个视频
                currentPos = 0;
            } else {
                currentPos = pos;
            }

            // The entity is added and the position set before notifyDataSetChanged, so the rebind
            // already sees the chosen current item.
            adapter.addEntity(responseModel);
            // 设置当前播放位置
            adapter.setCurrentPosition(currentPos);
            adapter.notifyDataSetChanged();

            // 滚动动到该视频
            videoPlayRv.scrollToPosition(currentPos);
            addLayoutListener();
        } else {
            // Once the list has items, the base handling applies.
            super.showMoreContent(responseModel);
        }
    }

    @Override
    public void showMessage(String message) {
        // A message that arrives while nothing is loaded is shown as the load error page instead.
        if(adapter!= null && adapter.getItems().isEmpty()) {
            showLoadError();
        }else {
            super.showMessage(message);
        }
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.shortvideo_special_subject_offline;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.shortvideo_empty_content_black_bg;
    }

    @DrawableRes
    @Override
    protected int getErrorIconRes() {
        return R.drawable.shortvideo_error_page_black_bg;
    }

    @Override
    public void onLoadingCancelled() {
        // 用户未点击重新加载时，点击返回
        if (newPageNullOrErrorView.getVisibility() == View.VISIBLE) {
            return;
        }
        // If nothing has loaded, the screen is left instead of showing a blank player.
        if ((adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) && activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Linear scan that returns the index of the first match, or -1 for a null list, an empty list
     * or no match. For example, ids [5, 9, 9] searched for 9 give 1.
     */
    private int indexOfVideo(List<Videos> videos, int videoId) {
        if (videos == null || videos.isEmpty()) {
            return -1;
        }
        int i = -1;
        for (Videos bean : videos) {
            i++;
            if (bean.getId() == videoId) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // 不做网络请求
        return null;
    }

}
