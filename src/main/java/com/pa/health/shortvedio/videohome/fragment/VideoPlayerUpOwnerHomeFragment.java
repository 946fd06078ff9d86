/*
 * Uploader home page embedded beside the video player. needRefresh marks the shown data as stale.
 * It is set on a VideoEvent, after login and when a different agent's video is given, and cleared
 * when home data is shown. Playback start and resume reload the visible child while the flag is
 * set or no data exists. Finishing notifies the player callback.
 */
package com.pa.health.shortvedio.videohome.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.HomeBean;
import com.pa.health.shortvedio.event.VideoEvent;
import com.pa.health.shortvedio.videoplay.PersonalHomeListener;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.view.StatusBarHelper;

public class VideoPlayerUpOwnerHomeFragment extends BaseUpOwnerHomeFragment {

  protected PersonalHomeListener playerCallback;
  private boolean needRefresh = false;

  public void setPlayerCallback(PersonalHomeListener playerCallback) {
    this.playerCallback = playerCallback;
  }

  @Override
  public void initTitle() {
    super.initTitle();
    View toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar != null) {
      // The toolbar is pushed down by the status bar height; the cast requires the toolbar's
      // parent to be a RelativeLayout.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
      lp.topMargin = StatusBarHelper.getStatusBarHeight((Context) getActivity());
    }
  }

  @Override protected boolean isDataReady() {
    return true;
  }

  @Override public void startPlayback() {
    super.startPlayback();
    if (needRefresh || null == homeBean) {
      resumeVisibleChild();
    }
  }

  @Override public void stopPlayback() {
    super.stopPlayback();
    postFollowEvent();
    trackPageView();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (needRefresh) {
      resumeVisibleChild();
    }
  }

  @Override
  public void showHomeData(final HomeBean homeBean) {
    super.showHomeData(homeBean);
    needRefresh = false;
  }

  @Override
  protected void onAfterFinish() {
    super.onAfterFinish();
    if (null != playerCallback) {
      playerCallback.onPersonalBackClick();
    }
  }

  @Override public void onEventMainThread(Object event) {
    super.onEventMainThread(event);
    if (event instanceof VideoEvent) {
      needRefresh = true;
      showVideoInfo(((VideoEvent) event).videos);
    }
  }

  @Override protected void onLoginCompleted(Object data) {
    super.onLoginCompleted(data);
    needRefresh = true;
  }

  @Override public void setVideoAgent(Videos videos, String videoListSource) {
    // Reloads only for a new agent or when nothing is loaded yet; a video with the same agentId
    // while data is shown is ignored.
    if (videos.getAgentId() != agentId || null == homeBean) {
      super.setVideoAgent(videos, videoListSource);
      needRefresh = true;
      showVideoInfo(videos);
    }
  }

  @Override
  public void onLoadingCancelled() {
    // Cancelling while data is stale or absent leaves through finishClick rather than keeping
    // outdated content.
    if (needRefresh || null == homeBean) {
      finishClick();
    }
  }
}
