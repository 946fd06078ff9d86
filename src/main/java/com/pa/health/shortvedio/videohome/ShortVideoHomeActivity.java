/*
 * Routed screen that shows an uploader's home page by hosting one UpOwnerHomeFragment. Its four
 * annotated fields arrive from the launch intent. initData copies them into the fragment's
 * arguments under the same keys and adds the fragment into the container layout. Activity results
 * and back presses are then passed on to that fragment. Page analytics fire only when an agent ID
 * was supplied.
 */
package com.pa.health.shortvedio.videohome;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.videohome.fragment.UpOwnerHomeFragment;

@Route(path = "/video/shortVideoHomePage", name = "短视频主主页")
public class ShortVideoHomeActivity extends BaseActivity {

  private UpOwnerHomeFragment homeFragment;
  private static final String FRAGMENT_TAG = UpOwnerHomeFragment.class.getSimpleName();
  @Autowired(name = "homeTabType", desc = "当前tab位置type")
  protected int homeTabType = 7;
  @Autowired(name = "op_from", desc = "来源")
  protected String opFrom;
  @Autowired(name = "liveId", desc = "直播间ID")
  protected int liveId;

  @Autowired(name = "agentId", desc = "主播ID")
  protected int agentId;

  @Override
  public void initData() {
    super.initData();
    Bundle bundle = new Bundle();
    bundle.putInt("homeTabType", homeTabType);
    bundle.putString("op_from",opFrom);
    bundle.putInt("liveId",liveId);
    bundle.putInt("agentId",agentId);

    homeFragment = new UpOwnerHomeFragment();
    // Arguments are set before the transaction so the fragment has them from its first lifecycle
    // callback.
    homeFragment.setArguments(bundle);
    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    fm.add(R.id.container_short_video_player, homeFragment, FRAGMENT_TAG);
    fm.commit();
  }

  @Override
  protected int getlayoutId() {
    return R.layout.shortvideo_up_owner_home_page;
  }

  @Override
  protected Presenter createPresenter() {
    return null;
  }

  @Override protected void onResume() {
    super.onResume();
    // agentId is 0 when the extra was missing, so no event is reported for pages opened without an
    // agent.
    if(agentId>0) {
      EventReporter.reportPageEnd(this, "Content_VideoMasterPage_Quit",
          String.format("%s", agentId));
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if(agentId>0) {
      EventReporter.reportPageBegin(this, "Content_VideoMasterPage_Enter",
          String.format("%s", agentId));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // homeFragment is null until initData runs, hence the check.
    if(null != homeFragment){
      homeFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // finishWithResult runs after the base back handling, and only once the fragment exists.
    super.onBackPressed();
    if (homeFragment != null) {
      homeFragment.finishWithResult();
    }
  }
}
