/*
 * Tests what a logged-in user does to a short video and where the app lists it again. Most tests
 * use playTheVideo, which logs in with a phone number that differs in each test, opens the video
 * list through AppProvider.openUri, taps the video and returns the player's first item view. Each
 * action is tapped on that view, and the test settles in a bounded loop until the backend request
 * or the view change shows. It then opens the matching list route (collections, follows, my
 * comments or the video list) and looks for the entry. shown and textsOf read the comment dialogs'
 * own windows.
 */
package com.pa.health.shortvedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.collection.VideoCollectionActivity;
import com.pa.health.shortvedio.follow.VideoFollowActivity;
import com.pa.health.shortvedio.my_comment.MyCommentActivity;
import com.pa.health.shortvedio.videoplay.VideoPlayContainerActivity;
import com.pa.health.shortvedio.widget.comment.input.CommentBottomSheet;
import com.pa.health.shortvedio.widget.comment.input.CommentInputDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** What a logged-in user does to a video in the player: collect it, follow its creator, comment on it; and where the app lists it again (and an article collected on its page). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActionsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();
    /**
     * Looked up by type through ARouter when the instance is built.
     */
    private final AppProvider app = ARouter.getInstance().navigation(AppProvider.class);

    /** Logs in, opens the video list and plays the video; answers the player's item view. */
    private View playTheVideo(String user) {
        phone.logIn(user);
        app.openUri(Uri.parse("/video/shortVideoList"));
        // Up to 20 settles, until the video's title shows in the list.
        for (int i = 0; i < 20 && !phone.texts().contains("三分钟看懂医疗险"); i++) phone.settle();
        phone.tapText("三分钟看懂医疗险");
        // The first child is the item on screen; the returned view is only valid while the list
        // keeps it laid out.
        RecyclerView list = phone.find(VideoPlayContainerActivity.class).findViewById(R.id.video_play_rv);
        return list.getChildAt(0);
    }

    @Test
    public void aCollectedVideoIsListedInMyCollections() {
        TextView collect = playTheVideo("13800000071").findViewById(R.id.tv_collection);
        phone.tap(collect);
        String collected = collect.getContext().getString(R.string.shortvideo_collected);
        // The label turns into the shortvideo_collected string once the collect call has been
        // answered; the loop waits for it.
        for (int i = 0; i < 20 && !collected.equals(collect.getText().toString()); i++) phone.settle();
        assertTrue(collect.getText().toString(), collected.equals(collect.getText().toString()));

        app.openUri(Uri.parse("/video/shortVideoCollectedList"));
        // Tapping the shortvideo_title text picks the video tab; the wait lets its page slide in.
        phone.settle().tapText(collect.getContext().getString(R.string.shortvideo_title)).waitMillis(1000); // (its page slides in)
        for (int i = 0; i < 20 && !phone.texts().contains("三分钟看懂医疗险"); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VideoCollectionActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("三分钟看懂医疗险"));
    }

    @Test
    public void aCollectedArticleIsListedInMyCollections() {
        phone.logIn("13800000078");
        // (an article is collected on its H5 page)
        StandIn.asUser("live/collection/collect", "targetId", "101", "targetType", "1");
        app.openUri(Uri.parse("/video/shortVideoCollectedList"));
        UserSteps.shows(phone, "春季过敏高发，这样预防更有效");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VideoCollectionActivity);
    }

    @Test
    public void anArticleUncollectedOnItsPageLeavesMyCollectionsOnRefresh() {
        phone.logIn("13800000079");
        StandIn.asUser("live/collection/collect", "targetId", "101", "targetType", "1");
        app.openUri(Uri.parse("/video/shortVideoCollectedList"));
        UserSteps.shows(phone, "春季过敏高发，这样预防更有效");
        // (the article is uncollected again on its H5 page; the list is pulled down)
        StandIn.asUser("live/collection/collect", "targetId", "101", "targetType", "1");
        RecyclerView articles = phone.top().findViewById(R.id.rv_article_list);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) articles.getParent()).autoRefresh();
        // Waits until the refreshed list is empty.
        UserSteps.waitFor(phone, () -> articles.getAdapter().getItemCount() == 0);
        assertEquals(0, articles.getAdapter().getItemCount());
    }

    @Test
    public void aFollowedCreatorIsListedInMyFollows() {
        View follow = playTheVideo("13800000077").findViewById(R.id.iv_follow);
        assertTrue(follow.getVisibility() == View.VISIBLE);
        phone.tap(follow);
        // The follow icon turns INVISIBLE once following succeeds; the loop waits up to 20 times
        // 100 ms.
        for (int i = 0; i < 20 && follow.getVisibility() == View.VISIBLE; i++) phone.waitMillis(100);
        assertTrue("followed", follow.getVisibility() == View.INVISIBLE);

        app.openUri(Uri.parse("/video/shortVideoFollowedList"));
        // Both must hold: the follows page is on top and the creator's name shows.
        for (int i = 0; i < 20 && !(phone.top() instanceof VideoFollowActivity && phone.texts().contains("健康小助手")); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof VideoFollowActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("健康小助手"));
    }

    @Test
    public void aCommentIsSentAndShownWhenTheCommentsOpenAgain() {
        View item = playTheVideo("13800000072");
        phone.tap(item.findViewById(R.id.tv_comment));
        // Null when no comment sheet is showing; the assertion then prints every dialog shown so
        // far.
        Dialog sheet = shown(CommentBottomSheet.class);
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()), sheet != null);
        // The sheet's comment row opens the input dialog.
        phone.tap(sheet.findViewById(R.id.rl_comment));
        Dialog input = shown(CommentInputDialog.class);
        ((EditText) input.findViewById(R.id.et_input_message)).setText("讲得很清楚");
        phone.tap(input.findViewById(R.id.iv_confirm));
        // Waits until the comment request has reached the backend.
        for (int i = 0; i < 20 && !Phone.backend().requests().contains("content/studio/comment"); i++) phone.settle();
        // the open sheet counts and lists the accepted comment
        assertTrue(textsOf(sheet.getWindow().getDecorView()).toString(),
                textsOf(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("共1条评论", "讲得很清楚")));
        // Dismissed so that shown() finds only the next sheet; the check that follows, again !=
        // sheet, proves a new sheet was built and its comments loaded anew.
        sheet.dismiss();

        phone.settle().tap(item.findViewById(R.id.tv_comment));
        Dialog again = shown(CommentBottomSheet.class);
        assertTrue(again != null && again != sheet);
        for (int i = 0; i < 20 && !textsOf(again.getWindow().getDecorView()).contains("讲得很清楚"); i++) phone.settle();
        assertTrue(textsOf(again.getWindow().getDecorView()).toString(), textsOf(again.getWindow().getDecorView()).contains("讲得很清楚"));
    }

    @Test
    public void aCommentIsListedInMyComments() {
        View item = playTheVideo("13800000074");
        phone.tap(item.findViewById(R.id.tv_comment));
        Dialog sheet = shown(CommentBottomSheet.class);
        phone.tap(sheet.findViewById(R.id.rl_comment));
        Dialog input = shown(CommentInputDialog.class);
        ((EditText) input.findViewById(R.id.et_input_message)).setText("想了解免赔额");
        phone.tap(input.findViewById(R.id.iv_confirm));
        for (int i = 0; i < 20 && !Phone.backend().requests().contains("content/studio/comment"); i++) phone.settle();
        sheet.dismiss();

        app.openUri(Uri.parse("/video/myComments"));
        for (int i = 0; i < 20 && !(phone.top() instanceof MyCommentActivity && phone.texts().contains("想了解免赔额")); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MyCommentActivity);
        // The list shows the comment, the video's title and the time label for a comment just
        // sent.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("想了解免赔额", "三分钟看懂医疗险", "刚刚")));
    }

    @Test
    public void aLikedVideoIsShownLikedWhenTheListOpensAgain() {
        View item = playTheVideo("13800000073");
        phone.tap(item.findViewById(R.id.iv_thumbup));
        for (int i = 0; i < 20 && !Phone.backend().requests().contains("content/studio/thumbup"); i++) phone.settle();
        // The two backs leave the player and the list, so opening the list again builds a fresh
        // item.
        phone.settle().back().settle().back().settle();

        app.openUri(Uri.parse("/video/shortVideoList"));
        for (int i = 0; i < 20 && !phone.texts().contains("三分钟看懂医疗险"); i++) phone.settle();
        phone.tapText("三分钟看懂医疗险");
        RecyclerView list = phone.find(VideoPlayContainerActivity.class).findViewById(R.id.video_play_rv);
        View again = list.getChildAt(0);
        // A new item view, so the like state below was loaded again, not kept in the old view.
        assertTrue(again != item);
        assertEquals("31", ((TextView) again.findViewById(R.id.tv_thumbup)).getText().toString());
        ImageView icon = again.findViewById(R.id.ivLike);
        // Compares the drawable's source resource through the shadow, since the image view exposes
        // only the drawable.
        assertEquals(R.drawable.shortvideo_icon_play_like, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The last dialog of that class that shows now, or null. */
    private static Dialog shown(Class<? extends Dialog> cls) {
        Dialog found = null;
        // Keeps the last match, so the most recently shown dialog of the class wins; isShowing
        // skips dismissed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) found = d;
        return found;
    }

    private static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        // Walks depth first and collects the trimmed text of every TextView, including subclasses
        // such as EditText.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
