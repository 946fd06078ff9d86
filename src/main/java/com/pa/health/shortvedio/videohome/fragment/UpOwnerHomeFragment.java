/*
 * Standalone-page version of the uploader home fragment: it refreshes the visible child on resume,
 * lets its root fit system windows, and closes the host activity when the page finishes.
 */
package com.pa.health.shortvedio.videohome.fragment;

import android.view.View;

import com.pa.health.shortvedio.R;

/**
 * 独立页面主页面fragment
 */
public class UpOwnerHomeFragment extends BaseUpOwnerHomeFragment {

  @Override
  public void onResume() {
    super.onResume();
    resumeVisibleChild();
  }

  @Override
  public void initTitle() {
    super.initTitle();
    final View root = rootView.findViewById(R.id.homeRootView);
    if (null != root) {
      root.setFitsSystemWindows(true);
    }
  }

  @Override
  protected void onAfterFinish() {
    super.onAfterFinish();
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onLoadingCancelled() {
    // Cancelling before any data arrived closes the page.
    if (homeBean == null) {
      onAfterFinish();
    }
  }
}
