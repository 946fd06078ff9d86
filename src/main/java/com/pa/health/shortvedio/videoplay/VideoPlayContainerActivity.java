/*
 * Hosts short-video playback in a NoScrollViewPager whose page 0 is a player fragment picked from
 * the launch extras and whose page 1, left out when pageSource is 2, is the uploader home page.
 * The player calls back through VideoPlayNavigator to open or refresh the home page and lock
 * swiping, and the home page returns through onPersonalBackClick. A page-change listener starts
 * playback on the selected page, stops the one left and switches the status bar style. Back
 * presses go to the visible fragment, and only page 0 lets the activity close.
 */
package com.pa.health.shortvedio.videoplay;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.videohome.fragment.VideoPlayerUpOwnerHomeFragment;
import com.pa.health.shortvedio.videoplay.adapter.VideoPagerAdapter;
import com.pa.health.shortvedio.videoplay.base.BaseVideoPlayerFragment;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.view.NoScrollViewPager;
import com.cylevo.view.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/shortVideoDetail", name = "短视频播放页")
public class VideoPlayContainerActivity extends BaseActivity implements PersonalHomeListener, VideoPlayNavigator {
    @BindView(R2.id.shortvideo_vp)
    NoScrollViewPager mViewPager;
    /**
     * Any non-zero value picks the banner player in initData, ahead of every pageSource case.
     */
    @Autowired(name = "videoId")
    int videoId = 0;// 视频id
    @Autowired(name = "op_from")
    String opFrom;
    @Autowired(name = "position")
    int currentPosition;
    /**
     * Picks the player in initData: 1 or 7 the short-video list, 2 the uploader list, 3 the
     * collection; 2 also drops the home page.
     */
    @Autowired(desc = "视频列表标识来源", name = "pageSource")
    int pageSource;
    @Autowired(desc = "视频主id", name = "agentId")
    int agentId;
    @Autowired(desc = "分类id", name = "categoryId")
    int categoryId = 0;
    /**
     * A non-empty value picks the special-subject player, but only when videoId is 0 and
     * pageSource is none of 1, 2, 3 or 7.
     */
    @Autowired(desc = "专题视频Id列表", name = "videoIds")
    String videoIds;
    @Autowired(desc = "被点击的专题视频id", name = "specialSubjectVideoId")
    int specialSubjectVideoId;
    private BaseVideoPlayerFragment playerFragment;
    /**
     * Page 1 when present; stays null when pageSource is 2, so each use is null-checked.
     */
    private VideoPlayerUpOwnerHomeFragment upOwnerHomeFragment;
    private List<Fragment> fragments;
    private String currentFragmentTag;
    private String shortVideoListTag = ShortVideoListPlayerFragment.class.getSimpleName();
    private String bannerTag = BannerVideoPlayerFragment.class.getSimpleName();
    private String upOwnerTag = UpOwnerVideoPlayerFragment.class.getSimpleName();
    private String collectionTag = CollectionVideoPlayerFragment.class.getSimpleName();
    private String specialSubjectTag = SpecialSubjectVideoPlayerFragment.class.getSimpleName();
    private String emptyTag = EmptyVideoPlayerFragment.class.getSimpleName();

    private VideoPagerAdapter pagerAdapter = null;
    /**
     * Index of the last selected page, read by the listener to stop the page being left before it
     * is overwritten.
     */
    private int currentPage = 0;


    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.shortvideo_activity_video_play_container;
    }


    @Override
    public void initData() {
        super.initData();
        applyImmersiveMode();
        // 启动目标fragment
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putString("op_from", opFrom);
        bundle.putInt("pageSource", pageSource);
        bundle.putInt("agentId", agentId);
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("specialSubjectVideoId", specialSubjectVideoId);
        bundle.putString("videoIds", videoIds);
       // The first matching check wins: videoId 12 with pageSource 2 gives the banner player,
       // pageSource 0 with videoIds "5,8" the special-subject player, and pageSource 0 with no
       // videoIds the empty player.
       if (videoId != 0) {
            // banner位进来
            playerFragment = BannerVideoPlayerFragment.newInstance(bundle);
            currentFragmentTag = bannerTag;
        } else if (pageSource == 1 || pageSource == 7) {
            // 短视频列表
            playerFragment = ShortVideoListPlayerFragment.newInstance(bundle);
            currentFragmentTag = shortVideoListTag;
        } else if (pageSource == 2) {
            // up主
            playerFragment = UpOwnerVideoPlayerFragment.newInstance(bundle);
            currentFragmentTag = upOwnerTag;
        } else if (pageSource == 3) {
            // 我的收藏
            playerFragment = CollectionVideoPlayerFragment.newInstance(bundle);
            currentFragmentTag = collectionTag;
        } else if (!TextUtils.isEmpty(videoIds)) {
            // 专题列表
            playerFragment = SpecialSubjectVideoPlayerFragment.newInstance(bundle);
            currentFragmentTag = specialSubjectTag;
        }else {
           playerFragment = EmptyVideoPlayerFragment.newInstance(bundle);
           currentFragmentTag = emptyTag;
       }
        playerFragment.setArguments(bundle);
        playerFragment.setCallback(this);
        fragments = new ArrayList<>();
        fragments.add(playerFragment);

        // With pageSource 2 the pager holds a single page.
        if (pageSource != 2) {
        // 不是从up主页过来的
            upOwnerHomeFragment = new VideoPlayerUpOwnerHomeFragment();
            upOwnerHomeFragment.setArguments(bundle);
            upOwnerHomeFragment.setPlayerCallback(this);
            fragments.add(upOwnerHomeFragment);
        }

        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // currentPage is still 0, and the listener is added only afterwards, so this call starts
        // or stops nothing.
        mViewPager.setCurrentItem(currentPage);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                ((PlayablePage) pagerAdapter.getItem(i)).startPlayback();
                ((PlayablePage) pagerAdapter.getItem(currentPage)).stopPlayback();
                currentPage = i;
                // Page 0 gets the translucent bar back; any other page gets dark status-bar text.
                if (i == 0) {
                    applyImmersiveMode();
                } else {
                    StatusBarHelper.setStatusBarDarkText(VideoPlayContainerActivity.this, true);
                }
                // Any page change calls hideGuide on the player, even when the player page is the
                // one selected.
                if (playerFragment != null) {
                    playerFragment.hideGuide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * For AUDIO_SERVICE the manager comes from the application context, so it is bound to that
     * context rather than this activity; an exception there falls back to the activity's own
     * lookup.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        // 音频服务改从 ApplicationContext 获取
        try {
            if (AUDIO_SERVICE.equals(name)) {
                return getApplicationContext().getSystemService(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playerFragment != null)
            playerFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On page 1 only the home page's finishWithResult runs and super is skipped, so the
        // activity stays open; on page 0 the player's finishWithResult runs and then default back
        // handling closes the activity.
        if (mViewPager.getCurrentItem() != 0) {
            if (upOwnerHomeFragment != null)
                upOwnerHomeFragment.finishWithResult();
        } else {
            if (playerFragment != null)
                playerFragment.finishWithResult();
            super.onBackPressed();
        }
    }

    @Override
    public void goPersonalHomePage(Videos mVideos) {
        // When pageSource is 2 the pager has one page and ViewPager clamps index 1 to 0, so the
        // view stays on the player.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void updateCurrentData(Videos mVideos, String tag) {
        if (upOwnerHomeFragment != null)
            upOwnerHomeFragment.setVideoAgent(mVideos, tag);
    }

    @Override
    public void setViewPagerScrollable(boolean enable) {
        // The flag is inverted for NoScrollViewPager: enable true means setNoScroll(false).
        mViewPager.setNoScroll(!enable);
    }

    @Override
    public void onPersonalBackClick() {
        mViewPager.setCurrentItem(0);
    }

    /**
     * Called from initData and whenever page 0 is selected; needs API 19 or above, and any
     * exception from the helper is only printed.
     */
    protected void applyImmersiveMode() {
        // 沉浸式状态栏，Essential 品牌机型除外
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTranslucentStatusBar(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
