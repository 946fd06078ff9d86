/*
 * Shows one author's short videos as a paged list built on BaseVideoListFragment, fetching each
 * page through listPresenter.getAgentWorksList with page source 2 and the fragment's agentId and
 * opFrom. When the screen becomes visible with nothing loaded and no error showing, it requests
 * the first page again. When loading is cancelled with an empty list, it closes the enclosing
 * VideoPlayerUpOwnerHomeFragment through finishWithResult. The nsv_error scroll container follows
 * the error view's visibility through a listener registered in resumeVisibleChild, and selecting
 * an item posts the filtered item list on the event bus before opening the detail page.
 */
package com.pa.health.shortvedio.videohome.fragment.shortvideo;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.videohome.fragment.VideoPlayerUpOwnerHomeFragment;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.helper.ContentListUtils;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.BaseVideoListFragment;
import com.cylevo.util.EventBusUtil;
import com.cylevo.view.NewPageNullOrErrorView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 作品列表
 */

public class ShortVideoWorksFragment extends BaseVideoListFragment<ContentEntity> {


    /**
     * Scroll container around the error page; its visibility is copied from errorView, so it shows
     * and hides together with the error view.
     */
    @BindView(R2.id.nsv_error)
    protected NestedScrollView mNestedScrollView;
    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_home_video_list;
    }

    @Override
    protected void resumeVisibleChild() {
        super.resumeVisibleChild();
        // Skipped while errorView is null, so no listener is registered until a later resume finds
        // the view.
        if (errorView != null) {
            errorView.setVisibilityChangedListener(new NewPageNullOrErrorView.OnVisibilityChangedListener() {
                @Override
                public void onChanged(@NonNull View view, int visibility) {
                    if(view instanceof NewPageNullOrErrorView && mNestedScrollView != null) {
                            // Copies errorView's current visibility, e.g. VISIBLE when the error
                            // page appears and GONE when it is hidden.
                            mNestedScrollView.setVisibility(errorView.getVisibility());
                    }
                }
            });
        }
    }
    /**
     * 列表为空且未显示错误页时重新请求首页
     */
    @Override
    public void onUserVisible() {
        // All three must hold: the first load is no longer pending, the error page is not showing,
        // and there is no adapter or it holds no items.
        if (!isPendingFirstLoad() && errorView.getVisibility() != View.VISIBLE &&
                (adapter == null || adapter.getItems().isEmpty())) {
            requestFirstPage();
        }
    }

    @Override
    protected void onActivityResultList(List<ContentInfo> result, Intent data) {
        // A null or empty result leaves the current list untouched; otherwise the whole list is
        // replaced by the returned items.
        if (result != null && result.size() > 0) {
            replaceList(result);
        }
    }

    @Override
    protected void onItemSelected(int position) {
        // The list is posted before openDetail, so it is already on the bus when the detail page
        // is opened; filterByStatus decides which items go with it.
        EventBusUtil.postParam("EVENT_NAME_VIDEO_LIST", ContentListUtils.filterByStatus(adapter.getItems()));
        openDetail(position);
    }

    @Override
    protected void reportTianyan(String params) {
        ShortVideoTracker.trackSlide("Content_VideoMasterPageShortVideoList_Slide", params);
    }

    @Override
    protected void onVideoShown(Videos video) {
        ShortVideoTracker.trackContentEvent("Content_VideoMasterPageShortVideoList_Click",
                String.format("%s_%s", video.getId(), video.getAgentId()));
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestPage(boolean isRefresh, int page, int size) {
        // The page source comes from getPageSource, here 2; agentId and opFrom are fields held by
        // the base fragment.
        return listPresenter.getAgentWorksList(isRefresh, getPageSource(), page, size, 7, agentId, opFrom);
    }

    @Override
    public void onLoadingCancelled() {
        // With the error page visible the screen stays open so the user can retry.
        if (errorView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only a missing or empty list closes the host; items already loaded stay on screen after
        // a cancel.
        if (adapter == null || adapter.getItems().isEmpty()) {
            Fragment parent = getParentFragment();
            // Hosts other than VideoPlayerUpOwnerHomeFragment are left open.
            if (parent != null && parent instanceof VideoPlayerUpOwnerHomeFragment) {
                ((VideoPlayerUpOwnerHomeFragment) parent).finishWithResult();
            }
        }
    }

    @Override
    protected int getPageSource() {
        // Page source passed to getAgentWorksList; RecommendVideoListFragment returns 1 instead.
        return 2;
    }

}
