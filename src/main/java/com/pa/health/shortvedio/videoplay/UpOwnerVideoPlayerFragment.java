/*
 * Player for one author's videos. It requests pages through buildContentRequestForPage, keyed by
 * agentId. The screen is already that author's page, so tapping the author goes back instead of
 * opening the page again.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.Videos;

import io.reactivex.Flowable;

public class UpOwnerVideoPlayerFragment extends BaseVideoPlayerFragment {

    public UpOwnerVideoPlayerFragment() {

    }

    public static UpOwnerVideoPlayerFragment newInstance(Bundle bundle) {
        UpOwnerVideoPlayerFragment upOwnerVideoPlayerFragment = new UpOwnerVideoPlayerFragment();
        upOwnerVideoPlayerFragment.setArguments(bundle);
        return upOwnerVideoPlayerFragment;
    }

    @Override
    protected void openAuthorPage(Videos videoBean) {
        // 已经在UP主详情页，点击返回上一个界面
        activity.onBackPressed();
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // Loads this author's videos by agentId, with fixed subtype 7, through
        // buildContentRequestForPage.
        return videoPlayerPresenter.buildContentRequestForPage(isRefresh, trackPageView(), pageNo, pageSize, 7, agentId,opFrom);
    }

    @Override
    protected int trackPageView() {
        // This value is also passed to buildContentRequestForPage as its second argument.
        return 2;
    }

}
