/*
 * Shows an author's article list inside the owner home page by filling in the hooks of
 * BaseArticleListFragment. It supplies the adapter, asks the presenter for pages of ten, sets the
 * empty-state icon, and reports analytics for visibility, clicks and exposure. When the tab
 * becomes visible again with nothing loaded and no error showing, it reloads. When a loading
 * dialog is cancelled while the list is empty, it closes the parent owner home page.
 */
package com.pa.health.shortvedio.videohome.fragment.article;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.articlelist.base.BaseArticleListFragment;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.videohome.fragment.VideoPlayerUpOwnerHomeFragment;
import com.pa.health.shortvedio.videohome.fragment.article.adapter.ArticleAdapter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.util.DensityUtil;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;

public class ArticleWorksFragment extends BaseArticleListFragment {


    @Override
    protected void resumeVisibleChild() {
        super.resumeVisibleChild();
        // With fill-viewport off, the scroll content keeps its own height instead of stretching to
        // the viewport; the 30dp top margin is written straight into the error view's current
        // layout params object.
        mNestedScrollView.setFillViewport(false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNewPageNullOrErrorView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(getContext(),30);
    }

    @Override
    protected void initAdapter() {
        adapter = new ArticleAdapter(getContext(), null);
    }

    @Override
    protected void requestData(boolean isLoadMore, int offset) {
        // Requests a page of 10 items starting at offset, filtered by the author id and entry
        // source held by the base class.
        presenter.showContentUpdate(isLoadMore, offset, 10, agentId, opFrom);
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.shortvideo_empty_article_list;
    }

    @Override
    public String trackPageView() {
        return BaseApplication.getInstance().getString(R.string.shortvideo_home_article_empty);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (!isPendingFirstLoad()) {
            // Reloads only when the error/empty container is hidden and the adapter has no items,
            // so an existing list or a shown error is left as it is.
            if (mNestedScrollView.getVisibility() != View.VISIBLE && (adapter == null || adapter.getData().isEmpty())) {
                loadData(false, true);
            }
        }
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putString("page_name", BaseApplication.getInstance().getString(R.string.shortvideo_article_works_list));
        sensorsPropertiesBuilder.putString("source_entry", opFrom);
        SensorsTracker.trackEventWithProps("content_enter_health_headlines", sensorsPropertiesBuilder);
    }

    @Override
    public void onLoadingCancelled() {
        if (mNestedScrollView.getVisibility() == View.VISIBLE) {
            return;
        }
        // An empty list after a cancelled load leaves nothing to show, so the parent owner home
        // page is finished; with content or an error on screen nothing happens.
        if (adapter == null || adapter.getData().isEmpty()) {
            Fragment f = getParentFragment();
            if (f != null && f instanceof VideoPlayerUpOwnerHomeFragment) {
                ((VideoPlayerUpOwnerHomeFragment) f).finishWithResult();
            }
        }
    }

    @Override
    protected void onArticleClicked(ArticleBean articleBean) {
        // The content id is sent as "agentId_id", so author 12 and article 345 give "12_345".
        EventReporter.reportContent("Content_VideoMasterPageArticleList_Click", String.format("%s_%s", articleBean.getAgentId(), articleBean.getId()));
        SensorsTracker.trackArticleClick(articleBean);
    }

    @Override
    protected void onExposureReported(String articleIds) {
        EventReporter.reportSlide("Content_VideoMasterPageArticleList_Slide",articleIds);
    }
}
