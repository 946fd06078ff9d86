/*
 * Shows the user's collected articles as a paged list with pull-to-refresh, adding
 * collection-specific paging, tracking and item handling to the shared article-list fragment.
 * Pages come from the presenter ten at a time, and load-more uses the uuid of the last loaded
 * article as a cursor. A KeyValuePair event only raises a flag; the next onResume consumes it by
 * scrolling to the top and refreshing. Tapping an item whose status is not 99 opens a confirm
 * dialog whose positive button sends the item to the presenter, while status 99 falls back to the
 * base click handling.
 */
package com.pa.health.shortvedio.collection;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.adapter.BaseAdapter2;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.event.KeyValuePair;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.articlelist.base.BaseArticleListFragment;
import com.pa.health.shortvedio.collection.article.CollectionArticleAdapter;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ArticleCollectionFragment extends BaseArticleListFragment {
    /**
     * Set by any KeyValuePair bus event and cleared in onResume after the refresh it triggers, so
     * the reload waits until the fragment is back in the foreground.
     */
    private boolean needsRefresh;

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // Each time the page becomes visible, a sensors event is sent with the localized page name
        // and the op_from entry source.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();

        builder.putString("page_name", BaseApplication.getInstance().getString(R.string.shortvideo_article_collections_list));
        builder.putString("source_entry", opFrom);

        // sensors埋点
        SensorsTracker.trackEventWithProps("content_enter_health_headlines", builder);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            scrollToTop();
            mSmartRefreshLayout.autoRefresh();
            needsRefresh = false;
        }
    }

    @Override
    protected void resumeVisibleChild() {
        super.resumeVisibleChild();
        // Makes the nested scroll view stretch its child to the full viewport height, so short or
        // empty content still fills the page.
        mNestedScrollView.setFillViewport(true);
    }

    @Override
    protected void initAdapter() {
        // Created with no data; items arrive through the refresh and load-more flow.
        adapter = new CollectionArticleAdapter(getContext(), null);
    }

    @Override
    protected void requestData(boolean forLoadMore, int lastPage) {
        // The first page is requested with an empty cursor, and lastPage is not used because
        // paging is by uuid. If the list is empty during load-more, lastArticleUuid returns null,
        // so null is sent instead of an empty string.
        String uuid = "";
        if (forLoadMore) {
            uuid = lastArticleUuid();
        }
        presenter.showFilteredContent(forLoadMore, 10, agentId, uuid, opFrom);
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.shortvideo_empty_article_list;
    }

    @Override
    public String trackPageView() {
        return BaseApplication.getInstance().getString(R.string.shortvideo_colletion_empty_tip);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof KeyValuePair) {
            needsRefresh = true;
        }
    }

    /**
     * Returns the uuid of the last adapter item, or null when the adapter is missing, its list is
     * empty or the last item is null.
     */
    private String lastArticleUuid() {
        if (adapter != null && !adapter.getData().isEmpty()) {
            int size = adapter.getData().size();
            ArticleBean articleBean = adapter.getData().get(size - 1);
            if (articleBean != null) {
                return articleBean.getUuid();
            }
        }
        return null;
    }

    private void scrollToTop() {
        if (null == mArticleList || null == mArticleList.getLayoutManager()) {
            return;
        }
        // The cast assumes a LinearLayoutManager; any other manager type would throw
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mArticleList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);//position:要滚动到的位置   offset:位置到顶部，顶部边界的距离
    }

    @Override
    public void onPageChanged(int requestType, int resultCode) {
        // -1 is Activity.RESULT_OK; any other result code leaves the list as it is.
        if (resultCode == -1) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        // Out-of-range positions are ignored entirely, including the fallback to the base handler.
        if (this.adapter != null && position >= 0 && position < this.adapter.getData().size()) {
            ArticleBean articleBean = this.adapter.getItem(position);
            if (articleBean != null && articleBean.getStatus() != 99) {
                // The negative button only records the click; the positive one shows the loading
                // view and passes the position, the article id, -1 and op_from to
                // presenter.showContentPage.
                Dialog dialog = DialogFactory.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.shortvideo_cancel_article_for_offline),
                        getString(R.string.shortvideo_no),
                        getString(R.string.shortvideo_yes),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, ArticleCollectionFragment.class);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ArticleCollectionFragment.class);
                                showLoadingView();
                                presenter
                                        .showContentPage(position, articleBean.getId(),
                                                -1, opFrom);
                            }
                        });
                // The dialog is shown only when it is not already visible and the host activity
                // exists and is not finishing.
                if (dialog != null && !dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }
            } else {
                super.onItemClick(adapter, view, position);
            }
        }
    }

    @Override
    protected void onArticleClicked(ArticleBean articleBean) {
        // The content value is agent id and article id joined by an underscore, e.g. agent 12 and
        // id 345 give "12_345".
        EventReporter.reportContent("Content_MyCollect_ArticleList_Click",
                String.format("%s_%s", articleBean.getAgentId(), articleBean.getId()));
    }

    @Override
    protected void onExposureReported(String idlist) {
        EventReporter.reportSlide("Content_MyCollect_Article_Slide", idlist);
    }

    @Override
    public void onLoadingCancelled() {
        // While the content scroll view is visible the cancel is ignored; otherwise, with no
        // loaded articles, the host activity is closed through its back handling.
        if(mNestedScrollView.getVisibility()== View.VISIBLE){
            return;
        }
        if (adapter == null || adapter.getData().isEmpty()) {
            if(activity!=null) {
                activity.onBackPressed();
            }
        }
    }
}
