/*
 * Player for a collection of one author's videos. It pages by the uuid of the last loaded video
 * rather than by page number, through buildContentRequestByIds with agentId and the fixed subtype
 * 7. It turns the guide off.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.Videos;

import io.reactivex.Flowable;

public class CollectionVideoPlayerFragment extends BaseVideoPlayerFragment {

    public CollectionVideoPlayerFragment(){

    }

    public static CollectionVideoPlayerFragment newInstance(Bundle bundle) {
        CollectionVideoPlayerFragment collectionVideoPlayerFragment = new CollectionVideoPlayerFragment();
        collectionVideoPlayerFragment.setArguments(bundle);
        return collectionVideoPlayerFragment;
    }

    @Override
    protected int trackPageView() {
        return 3;
    }

    @Override
    public boolean shouldShowGuide() {
        return false;
    }

    /**
     * 获取集合最后一个视频uuid
     */
    public String getLastVideoUuid() {
        // Returns null when the adapter is missing, empty, or its last item has no uuid. The cast
        // assumes the list holds Videos.
        if (adapter != null && !adapter.getItems().isEmpty()) {
            int count = adapter.getItems().size();
            Videos videos = (Videos) adapter.getItems().get(count - 1);
            if (videos != null && videos.getUuid() != null) {
                // 将集合最后一个视频uuid作为请求参数查询下一页
                return videos.getUuid();
            }
        }
        return null;
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // The pageNo and pageSubtype arguments are ignored. The last uuid is sent only when
        // isRefresh is true; otherwise an empty string is sent. For example, with items a, b, c
        // and isRefresh true, c's uuid is sent.
        return videoPlayerPresenter.buildContentRequestByIds(isRefresh, trackPageView(), pageSize, 7, agentId, isRefresh ? getLastVideoUuid() : "",opFrom);
    }

}
