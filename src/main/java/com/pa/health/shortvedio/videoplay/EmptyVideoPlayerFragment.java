/*
 * Placeholder player page that never loads data. Refresh and load-more are switched off,
 * requestVideoList returns null, and becoming visible only shows the empty page with the
 * black-background icon. The parent ViewPager is locked, and nothing in this class unlocks it
 * again.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;

import io.reactivex.Flowable;

public class EmptyVideoPlayerFragment extends BaseVideoPlayerFragment {

    public static EmptyVideoPlayerFragment newInstance(Bundle bundle) {
        EmptyVideoPlayerFragment emptyVideoPlayerFragment = new EmptyVideoPlayerFragment();
        emptyVideoPlayerFragment.setArguments(bundle);
        return emptyVideoPlayerFragment;
    }

    @Override
    protected void setupRefresh() {
        super.setupRefresh();
        // Runs after the base setup, so these settings override whatever it enabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // This page has no data source, so no request is built.
        return null;
    }

    @Override
    protected int trackPageView() {
        return 0;
    }

    @Override
    protected void resumeVisibleChild() {
        // Shows the empty page directly, with no readiness check and no request.
        showEmptyPage();
    }

    @Override
    public void setCallback(VideoPlayNavigator callback) {
        super.setCallback(callback);
        if (this.callback != null) {
            this.callback.setViewPagerScrollable(false);
        }
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.shortvideo_empty_content_black_bg;
    }
}
