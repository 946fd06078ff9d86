/*
 * Lists the user's collected short videos with cursor paging and handles taps on them. requestPage
 * asks the presenter for the collection list, using the uuid of the last loaded video as the
 * cursor on load-more. A tapped video whose status is not 99 gets a confirm dialog whose positive
 * button reports an action to the presenter. For a status-99 video, the filtered video list is
 * posted on the event bus and the detail view opens at that video's index. A VideoEvent marks the
 * list for reload on the next onResume and sets frontPageUpdate, which the host activity returns
 * as its result.
 */
package com.pa.health.shortvedio.collection;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.event.VideoEvent;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.helper.ContentListUtils;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.BaseVideoListFragment;
import com.cylevo.util.EventBusUtil;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import io.reactivex.Flowable;

import java.util.List;

public class VideoCollectionFragment extends BaseVideoListFragment<ContentEntity> {
    /**
     * Both flags are set together by a VideoEvent. needsReload is cleared after the reload in
     * onResume, while frontPageUpdate is never cleared here and stays true for the fragment's
     * life.
     */
    private boolean needsReload = false;
    private boolean frontPageUpdate = false;

    public boolean getFrontPageUpdate() {
        return frontPageUpdate;
    }

    @Override
    public void onItemSelected(final int position) {
        if (null != adapter.getItems() && position >= 0 && position < adapter.getItems().size()) {
            // The item is cast to Videos; any other item type would throw ClassCastException.
            final Videos videos = (Videos) adapter.getItems().get(position);
            if (videos.getStatus() != 99) {
                Dialog dialog = DialogFactory.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.shortvideo_cancel_collection_for_offline),
                        getString(R.string.shortvideo_no),
                        getString(R.string.shortvideo_yes),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, VideoCollectionFragment.class);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, VideoCollectionFragment.class);
                                showLoadingView();
                                // Shows the loading view, then sends the position, the video id,
                                // 7, -1, op_from and the video's awake info to the presenter.
                                listPresenter.reportAction(position, videos.getId(), 7, -1, opFrom, videos.getAwakeInfo());
                            }
                        });
                if (dialog != null && !dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }
            } else {
                // The list is posted before openDetail so the detail screen works on the same
                // filtered list. An id that is not found gives index -1, which opens the first
                // entry instead.
                List<ContentInfo> allShortVideos = ContentListUtils.filterByStatus((List) adapter.getItems());
                EventBusUtil.postParam("EVENT_NAME_VIDEO_LIST", allShortVideos);
                int index = ContentListUtils.indexOfVideoId(videos.getId(), allShortVideos);
                openDetail(index == -1 ? 0 : index);
            }
        }
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof VideoEvent) {
            needsReload = true;
            frontPageUpdate = true;
        }
    }

    /**
     * Results carrying a content list are not acted on.
     */
    @Override
    protected void onActivityResultList(List<ContentInfo> contentInfoList, Intent data) {

    }

    @Override
    protected int getPageSource() {
        // This page source value is passed to getCollectionList in requestPage.
        return 3;
    }

    @Override
    protected void reportTianyan(String idList) {
        ShortVideoTracker.trackSlide("Content_ShortVideoCollect_Slide", idList);
    }

    @Override
    protected void onVideoShown(Videos videos) {
        ShortVideoTracker.trackContentEvent("Content_ShortVideoCollect_Click", String.format("%s_%s", videos.getId(), videos.getAgentId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            scrollToTop();
            autoRefresh();
            needsReload = false;
        }
        // The page-view begin here pairs with the end event in onPause, both tagged
        // collection_list.
        ShortVideoTracker.trackPageViewBegin(getContext(), "Content_ShortVideoCollect_Enter", "collection_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShortVideoTracker.trackPageViewEnd(getContext(), "Content_ShortVideoCollect_Quit", "collection_list");
    }

    @Override
    public int getEmptyIcon() {
        return R.drawable.shortvideo_icon_collection_empty;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.shortvideo_colletion_empty_tip);
    }

    /**
     * Returns the uuid of the last loaded video, or null when the adapter is missing, its list is
     * empty or the last item is null.
     */
    public String lastVideoUuid() {
        if (adapter != null && !adapter.getItems().isEmpty()) {
            int size = adapter.getItems().size();
            Videos videos = (Videos) adapter.getItems().get(size - 1);
            if (videos != null) {
                return videos.getUuid();
            }
        }
        return null;
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> requestPage(boolean forLoadMore, int lastPage, int pageSize) {
        // The first page uses an empty cursor; load-more on an empty list sends null.
        String uuid = forLoadMore ? lastVideoUuid() : "";
        return listPresenter.getCollectionList(forLoadMore, getPageSource(), pageSize, 7, agentId, uuid, opFrom);
    }
}
