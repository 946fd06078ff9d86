/*
 * Player for videos opened from a banner. When it becomes visible, it shows the network error page
 * if ShortVideoRouter is not ready; otherwise it requests one first page of 10 items. The parent
 * ViewPager stays locked from setCallback until showContent receives content. A failure shows the
 * error page only when no items are loaded. Cancelling a load with nothing shown closes the
 * activity.
 */
package com.pa.health.shortvedio.videoplay;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.util.LogUtil;

import io.reactivex.Flowable;

public class BannerVideoPlayerFragment extends BaseVideoPlayerFragment {

    public BannerVideoPlayerFragment() {
    }

    public static BannerVideoPlayerFragment newInstance(Bundle bundle) {
        BannerVideoPlayerFragment galleryVideoPlayerFragment = new BannerVideoPlayerFragment();
        galleryVideoPlayerFragment.setArguments(bundle);
        return galleryVideoPlayerFragment;
    }

    @Override
    public void finishWithResult() {
    }

    @Override
    protected int trackPageView() {
        // This value is also passed to buildContentRequest as its second argument.
        return 4;
    }

    @Override
    protected void resumeVisibleChild() {
        LogUtil.e(TAG6,"initDataSource loadShortVideoList");
        // Shows the network error page when the router is not ready, instead of sending a request.
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
        } else {
            onReload();
        }
    }

    @Override
    public void setCallback(VideoPlayNavigator callback) {
        // The base class stores the callback first; swiping then stays disabled until showContent
        // turns it back on.
        super.setCallback(callback);
        if (this.callback != null) {
            this.callback.setViewPagerScrollable(false);
        }
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestVideoList(boolean isRefresh, int pageNo, int pageSize, int pageSubtype) {
        // Adds the fragment's categoryId and opFrom to the paging arguments it receives.
        return videoPlayerPresenter.buildContentRequest(isRefresh, trackPageView(), pageNo, pageSize, pageSubtype, categoryId, opFrom);
    }

    @Override
    public void onReload() {
        // Always asks for page 1 with 10 items and no refresh, and passes videoId in the
        // page-subtype position.
        videoPlayerPresenter.loadContent(false,requestVideoList(false, 1, 10, videoId));
    }

    @Override
    public void showContent(ContentEntity videoPlayResponseModel) {
        super.showContent(videoPlayResponseModel);
        // Hides any empty or error overlay left by an earlier failed load.
        newPageNullOrErrorView.setVisibility(View.GONE);
        if (callback != null) {
            callback.setViewPagerScrollable(true);
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // After a later failure, loaded items stay on screen; only an empty list switches to the
        // error page.
        if (adapter.getItems().isEmpty()) {
            showLoadError();
        }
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
            // Keeps the user on the retry page rather than leaving the screen.
            return;
        }

        // If nothing has loaded, the screen is left instead of showing a blank player.
        if ((adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) && activity != null) {
            activity.onBackPressed();
        }
    }
}
