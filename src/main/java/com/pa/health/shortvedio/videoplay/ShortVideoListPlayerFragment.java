/*
 * Default list player. requestVideoList passes its paging arguments, categoryId and opFrom to
 * buildContentRequest, tagged with the value from trackPageView. Everything else comes from
 * BaseVideoPlayerFragment.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;

import io.reactivex.Flowable;

public class ShortVideoListPlayerFragment extends BaseVideoPlayerFragment {

    public ShortVideoListPlayerFragment() {

    }

    public static ShortVideoListPlayerFragment newInstance(Bundle bundle) {
        ShortVideoListPlayerFragment shortVideoListPlayerFragment = new ShortVideoListPlayerFragment();
        shortVideoListPlayerFragment.setArguments(bundle);
        return shortVideoListPlayerFragment;
    }


    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // Builds the same request as the banner page; only the trackPageView value passed differs.
        return videoPlayerPresenter.buildContentRequest(isRefresh, trackPageView(), pageNo, pageSize, pageSubtype, categoryId, opFrom);
    }

    @Override
    protected int trackPageView() {
        return 1;
    }
}
