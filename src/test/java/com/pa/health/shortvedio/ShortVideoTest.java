package com.pa.health.shortvedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.videoplay.VideoPlayContainerActivity;
import com.pa.health.shortvedio.widget.ShortVideoPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The short video list opened from a link: a tapped video opens the player list, which plays it; its creator's home, their works and articles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortVideoTest {
    private final Phone phone = new Phone();

    @Test
    public void aTappedVideoPlaysInThePlayerList() {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/video/shortVideoList"));
        for (int i = 0; i < 20 && !phone.texts().contains("三分钟看懂医疗险"); i++) phone.settle();
        phone.tapText("三分钟看懂医疗险");

        VideoPlayContainerActivity player = phone.find(VideoPlayContainerActivity.class);
        assertTrue(String.valueOf(phone.top()), player != null);
        RecyclerView list = player.findViewById(R.id.video_play_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(phone.texts().toString(), phone.texts().contains("三分钟看懂医疗险"));
        ShortVideoPlayer video = list.getChildAt(0).findViewById(R.id.video_player);
        assertEquals("playing", 2, video.getPlayingState());
    }

    /** The creator's avatar in the player opens their home beside it: their card and, in its first tab, their works. */
    @Test
    public void theCreatorsHomeOpensFromTheVideoWithTheirWorks() {
        VideoPlayContainerActivity player = openTheCreatorsHome();
        UserSteps.shows(phone, "每天一分钟，读懂保险与健康", "1024", "短视频", "直播");
        RecyclerView works = player.findViewById(R.id.video_list_rv);
        UserSteps.waitFor(phone, () -> works.getAdapter().getItemCount() == 1);
        assertEquals(1, works.getAdapter().getItemCount());
    }

    /** The creator's article tab lists their articles, each with its pictures: one small, one big, three. */
    @Test
    public void theCreatorsArticlesAreListedInTheirArticleTab() {
        VideoPlayContainerActivity player = openTheCreatorsHome();
        // (the creator's card is swiped up: their tabs and the tab's page come into view)
        ((com.google.android.material.appbar.AppBarLayout) player.findViewById(R.id.appbar)).setExpanded(false, false);
        phone.tapText("文章");
        // (the tab's page slides in)
        UserSteps.waitFor(phone, () -> phone.texts().contains("春季过敏高发，这样预防更有效"));
        UserSteps.shows(phone, "春季过敏高发，这样预防更有效");
        RecyclerView articles = player.findViewById(R.id.rv_article_list);
        assertEquals(3, articles.getAdapter().getItemCount());
        articles.scrollToPosition(2);
        UserSteps.shows(phone, "三招读懂医疗险条款");
    }

    /** An empty entry among the creator's articles leaves the others listed. */
    @Test
    public void anEmptyEntryAmongTheArticlesLeavesTheOthersListed() {
        Phone.backend().data("live/agent/worksList", "{'videos':[],'news':[null,{'id':101,'uuid':'A101','agentId':1,'templateType':1,"
                + "'title':'春季过敏高发，这样预防更有效','url':'${host}/h5/article/1.html','pv':356,'pubAt':1767225600,'status':99}]}");
        VideoPlayContainerActivity player = openTheCreatorsHome();
        ((com.google.android.material.appbar.AppBarLayout) player.findViewById(R.id.appbar)).setExpanded(false, false);
        phone.tapText("文章");
        UserSteps.waitFor(phone, () -> phone.texts().contains("春季过敏高发，这样预防更有效"));
        UserSteps.shows(phone, "春季过敏高发，这样预防更有效");
    }

    /** An article whose time comes in milliseconds shows its age, not the 1970 date. */
    @Test
    public void anArticleTimedInMillisecondsShowsItsAge() {
        long twoDaysAgo = System.currentTimeMillis() - 50 * 3600 * 1000L;
        Phone.backend().data("live/agent/worksList", "{'videos':[],'news':[{'id':101,'uuid':'A101','agentId':1,'templateType':1,"
                + "'title':'春季过敏高发，这样预防更有效','url':'${host}/h5/article/1.html','pv':356,'pubAt':" + twoDaysAgo + ",'status':99}]}");
        VideoPlayContainerActivity player = openTheCreatorsHome();
        ((com.google.android.material.appbar.AppBarLayout) player.findViewById(R.id.appbar)).setExpanded(false, false);
        phone.tapText("文章");
        UserSteps.waitFor(phone, () -> phone.texts().contains("春季过敏高发，这样预防更有效"));
        UserSteps.shows(phone, "2天前");
    }

    /** The video list opened from a link, its video played, the creator's avatar in the player tapped. */
    private VideoPlayContainerActivity openTheCreatorsHome() {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/video/shortVideoList"));
        UserSteps.shows(phone, "三分钟看懂医疗险");
        phone.tapText("三分钟看懂医疗险");
        VideoPlayContainerActivity player = phone.find(VideoPlayContainerActivity.class);
        RecyclerView list = player.findViewById(R.id.video_play_rv);
        phone.tap(list.getChildAt(0).findViewById(R.id.iv_avatar)).waitMillis(1000); // (their home slides in beside it)
        return player;
    }
}
