package com.pa.health.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.cylevo.widget.SystemTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.login.LoginActivity;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.shortvedio.videolivelist.VideoLiveListActivity;
import com.pa.health.tabproductlist.ContainerInsuranceListFragment;
import com.pa.health.template.test.TestHomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home floors lead where their links say: a menu that needs a user asks for log-in first, "more" opens the insurance tab; the HelloRun floor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFloorsTest {
    private Phone phone;

    @Before
    public void openHome() {
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        for (int i = 0; i < 20 && !phone.texts().contains("我的保单"); i++) phone.settle();
    }

    /** My policies, once opened, shows its title bar, whose back button leads home again. */
    @Test
    public void aMenuThatNeedsAUserOpensAfterLogInAndItsTitleBarLeadsBack() {
        phone.tapText("我的保单");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        phone.back().logIn("13800000036");
        phone.tapText("我的保单");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MyOrdersActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_title_my_order)));
        phone.tap(((SystemTitle) phone.top().findViewById(R.id.system_title)).getLeftBtn());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
    }

    @Test
    public void theMoreOfAFloorOpensTheInsuranceTab() {
        // a user taps the words "更多": the area that listens covers them
        android.graphics.Rect more = new android.graphics.Rect(), area = new android.graphics.Rect();
        phone.find(MainActivity.class).findViewById(R.id.tvMore).getGlobalVisibleRect(more);
        android.view.View listening = phone.find(MainActivity.class).findViewById(R.id.vMoreBg);
        assertTrue(area + " " + more, listening.getGlobalVisibleRect(area) && area.contains(more));
        phone.tap(listening);
        Fragment tab = phone.settle().find(MainActivity.class).getSupportFragmentManager().findFragmentByTag("TAB_SPEC_PRODUCT");
        assertTrue(String.valueOf(tab), tab instanceof ContainerInsuranceListFragment && tab.isVisible());
    }

    /**
     * The older template's floors (com.pa.health.template, shown by the template screens' health page; the tabs use
     * templatenew) show as the backend sends them: carousel, quick entrance, sport insurance, live, ad image, health
     * credit cards, mine top with a policy service. A tall screen lays out every floor.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void theTemplateFloorsOfAPageShow() {
        Phone.backend().data("healthPage", "{'version':'1','isContent':1,'floorList':["
                + "{'floorType':'1','data':{'floorList':[{'floorType':'1012','data':{}}]}},"
                + "{'floorType':'2','data':{'floorList':[{'floorType':'1001','data':{'title':'快捷入口'}}]}},"
                + "{'floorType':'6','data':{'floorList':[{'floorType':'1006','data':{}}]}},"
                + "{'floorType':'16','data':{'floorList':[{'floorType':'1015','data':{}},{'floorType':'1016','data':{}},{'floorType':'1017','data':{}}]}},"
                + "{'floorType':'7','data':{'floorList':[{'floorType':'1007','data':{'title':'健康直播'}}]}},"
                + "{'floorType':'9','data':{'floorList':[{'floorType':'1012','data':{}}]}},"
                + "{'floorType':'22','data':{'taskStatus':'1','buttonText':'查看详情','commonStatus':'1','subTitle':'少走了几天',"
                + "'cornerImage':'${host}/img/tip_40x40.png','remark':'坚持每天走','floorList':[{'floorType':'1022','data':{'commonStatus':'2','image':'${host}/img/gift_750x200.png'}}]}},"
                + "{'floorType':'22','data':{'floorList':[{'floorType':'1025','data':{'taskStatus':'1','title':'信用权益'}}]}},"
                + "{'floorType':'39','data':{'floorList':[{'floorType':'41','data':{'floorList':[{'floorType':'4011','data':{'floorList':["
                + "{'floorType':'40111','data':{'title':'保单服务','taskStatus':'1','commonStatus':'1','topText':'新'}}]}}]}}]}}]}");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TestHomeActivity.class));
        phone.tap(phone.top().findViewById(R.id.btn_health));
        UserSteps.shows(phone, "快捷入口", "健康直播", "查看详情", "信用权益", "保单服务");
        // the day's points show once the user logs in
        Phone.backend().profileOf("13800000071").put("points", 1234);
        phone.logIn("13800000071");
        UserSteps.shows(phone, "1234");
    }

    /**
     * A user who drags a titled video row leftwards on past its end is taken to the title's page. (The row holds no
     * videos: their cards bind on MainActivity only, and the template floors show on the template screens.)
     */
    @Test
    public void pullingAVideoRowPastItsEndOpensItsTitlesPage() {
        Phone.backend().data("healthPage", "{'version':'1','isContent':1,'floorList':[{'floorType':'38','data':{'floorList':["
                + "{'floorType':'2001','data':{'title':'精选视频','routerUrl':'/video/shortVideoList'}}]}}]}");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TestHomeActivity.class));
        phone.tap(phone.top().findViewById(R.id.btn_health));
        UserSteps.shows(phone, "精选视频");
        // a finger on the row, moved leftwards across the screen, then lifted
        View row = phone.top().findViewById(R.id.rv_recommend_short_video), screen = phone.top().getWindow().getDecorView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f, w = row.getWidth();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, at[0] + w * (0.9f - 0.1f * i), y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0] + w * 0.1f, y, 0));
        UserSteps.on(phone.settle(), VideoLiveListActivity.class);
    }

    /** A row of three goods whose list holds a title and two goods leaves the page showing its other floors. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aTitledRowOfThreeWithTwoGoodsLeavesThePageShowing() {
        Phone.backend().data("healthPage", "{'version':'1','isContent':1,'floorList':["
                + "{'floorType':'12','data':{'floorList':[{'floorType':'2001','data':{'title':'热卖'}},"
                + "{'floorType':'1003','data':{}},{'floorType':'1005','data':{}}]}},"
                + "{'floorType':'2','data':{'floorList':[{'floorType':'1001','data':{'title':'快捷入口'}}]}}]}");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TestHomeActivity.class));
        phone.tap(phone.top().findViewById(R.id.btn_health));
        UserSteps.shows(phone, "快捷入口");
    }

    /** Titled rows of small and big cards, sent again with their titles only (the user pulls the page down to reload it), drop the cards they showed. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void titledRowsSentAgainWithTheirTitlesOnlyDropTheirCards() {
        String page = "{'version':'1','isContent':1,'floorList':["
                + "{'floorType':'29','data':{'floorList':[{'floorType':'2001','data':{'title':'小卡片%s'}}%s]}},"
                + "{'floorType':'30','data':{'floorList':[{'floorType':'2001','data':{'title':'大卡片%s'}}%s]}}]}";
        Phone.backend().data("healthPage", String.format(page, "", ",{'floorType':'1027','data':{'title':'健康讲堂'}}",
                "", ",{'floorType':'1028','data':{'title':'名医直播'}}"));
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TestHomeActivity.class));
        phone.tap(phone.top().findViewById(R.id.btn_health));
        UserSteps.shows(phone, "小卡片", "健康讲堂", "大卡片", "名医直播");
        Phone.backend().data("healthPage", String.format(page, "二", "", "二", ""));
        View list = phone.top().findViewById(R.id.pullRecyclerView), screen = phone.top().getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10, dp = list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 40 * dp * i, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 320 * dp, 0));
        UserSteps.shows(phone.settle(), "小卡片二", "大卡片二");
        assertFalse(phone.texts().toString(), phone.texts().contains("健康讲堂") || phone.texts().contains("名医直播"));
    }

    /** The hot-security floor's other tab shows its product with its one tag, not the second tag of the product shown before. */
    @Test
    public void aCardOfTheOtherTabShowsOnlyItsOwnTag() {
        RecyclerView floors = floors("TAB_SPEC_SUMMARY", R.id.ptr_rv);
        for (int p = 0; p < floors.getAdapter().getItemCount() && !phone.settle().texts().contains("0免赔"); p++) floors.scrollToPosition(p + 1);
        UserSteps.shows(phone, "少儿", "续保稳定", "0免赔");
        phone.tapText("少儿");
        UserSteps.shows(phone, "少儿医疗险", "0-17岁");
        assertFalse(phone.texts().toString(), phone.texts().contains("0免赔"));
    }

    /** The floors of the home, expert and mine tabs show their reminders, cards, questions and topics as the list scrolls. */
    @Test
    public void theFloorsOfTheTabsShowTheirContent() {
        shownAll("TAB_SPEC_SUMMARY", R.id.ptr_rv, "提醒  完善身份信息，理赔更快捷", "保单即将到期，记得按时续保",
                "重疾保障缺口", "住院医疗", "意外险综合版", "住院医疗 · 最高600万");
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.expertBadgeRadio));
        shownAll("TAB_SPEC_EXPERT", R.id.ptr_rv, "保险问答", "有医保还需要买医疗险吗？", "重疾险买多少保额合适？", "孩子几岁可以买保险？",
                "体检查出结节还能买保险吗", "能买", "不能买");
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.profileBadgeRadio));
        shownAll("TAB_SPEC_PROFILE", R.id.pullRecyclerView, "医疗保障待完善", "意外保障");
    }

    /** The expert tab's question floor shows every question the backend sends, four as well as three. */
    @Test
    public void theQuestionFloorShowsFourQuestions() {
        Phone.backend().data("$pages/B000002", "{'lastTemplateId':0,'showContentTitle':0,'dataResponseList':["
                + "{'templateId':9999999,'index':1,'headerResponse':{'floorTitle':'保险问答'},"
                + "'dataResponse':{'floorInsuranceTitleBean':{'num':'128个问题'},'insuranceQustionInfoBeans':["
                + "{'title':'问题一','type':'医疗险'},{'title':'问题二','type':'重疾险'},"
                + "{'title':'问题三','type':'少儿险'},{'title':'问题四','type':'意外险'}]}}]}");
        phone.tap(phone.find(MainActivity.class).findViewById(R.id.expertBadgeRadio));
        shownAll("TAB_SPEC_EXPERT", R.id.ptr_rv, "保险问答", "问题一", "问题四", "意外险");
    }

    /** Scrolls a tab's floor list from top to bottom; each text shows on the way. */
    private void shownAll(String tab, int list, String... texts) {
        RecyclerView floors = floors(tab, list);
        java.util.Set<String> seen = new java.util.HashSet<>(phone.settle().texts());
        for (int p = 0; p < floors.getAdapter().getItemCount(); p++) {
            floors.scrollToPosition(p);
            seen.addAll(phone.settle().texts());
        }
        for (String t : texts) assertTrue(t + " in " + seen, seen.contains(t));
    }

    /** A tab's list of floors. */
    @SuppressWarnings("unchecked")
    private RecyclerView floors(String tab, int list) {
        return ((PullToRefreshBase<RecyclerView>) phone.settle().find(MainActivity.class)
                .getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(list)).getRefreshableView();
    }

    /** The HelloRun floor shows the club's week and its courses; joining asks for a log-in first. */
    @Test
    public void theHelloRunFloorShowsTheClubAndJoiningAsksForALogIn() {
        @SuppressWarnings("unchecked")
        RecyclerView floors = ((PullToRefreshBase<RecyclerView>)
                phone.find(MainActivity.class).findViewById(R.id.ptr_rv)).getRefreshableView();
        for (int p = 0; p < floors.getAdapter().getItemCount() && !phone.texts().contains("本周跑步"); p++) {
            floors.scrollToPosition(p);
            phone.settle();
        }
        UserSteps.shows(phone, "本周跑步", "12.5", "公里", "1280人已加入", "5公里入门跑");
        // its background and the course icon show their pictures at their art's sizes (690x200 and 120x120 px)
        android.view.View run = (android.view.View) phone.top().findViewById(R.id.vItemList).getParent();
        android.widget.ImageView bg = run.findViewById(R.id.ivBg), icon = run.findViewById(R.id.ivIcon);
        float dp = run.getResources().getDisplayMetrics().density;
        assertTrue(bg.getWidth() + "x" + bg.getHeight() + " " + bg.getDrawable() + ", " + icon.getWidth() + "x" + icon.getHeight() + " " + icon.getDrawable(),
                bg.getDrawable() != null && bg.getWidth() == run.getWidth() && bg.getHeight() == Math.round(100 * dp)
                && icon.getDrawable() != null && icon.getWidth() == Math.round(60 * dp) && icon.getHeight() == Math.round(60 * dp));
        phone.tapText("加入HelloRun");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
    }

    /** A floor's other tabs and three cards of a row show on the screen with their pictures; a card and an evaluation open their links. */
    @Test
    public void theFloorsShowTheirTabsAndCardsWithPicturesAndOpenThem() {
        java.util.function.BiConsumer<String, String> scrollTo = (tab, text) -> {
            RecyclerView floors = floors(tab, R.id.ptr_rv);
            for (int p = 0; p < floors.getAdapter().getItemCount() && !phone.settle().texts().contains(text); p++) floors.scrollToPosition(p + 1);
        };
        java.util.function.IntPredicate sized = id -> phone.top().findViewById(id).getWidth() > 10 && phone.top().findViewById(id).getHeight() > 10;
        scrollTo.accept("TAB_SPEC_SUMMARY", "少儿");
        UserSteps.shows(phone, "成人", "少儿");
        scrollTo.accept("TAB_SPEC_SUMMARY", "睡个好觉的秘诀");
        UserSteps.shows(phone, "体检报告怎么看", "颈椎放松操", "睡个好觉的秘诀");
        assertTrue(sized.test(R.id.iv_video_bg) && sized.test(R.id.iv_user_icon));
        phone.tapText("颈椎放松操");
        UserSteps.on(phone, VideoLiveListActivity.class);
        phone.back().tap(phone.find(MainActivity.class).findViewById(R.id.expertBadgeRadio));
        UserSteps.shows(phone, "医疗险", "重疾险");
        assertTrue(sized.test(R.id.iv_expert));
        scrollTo.accept("TAB_SPEC_EXPERT", "百万医疗险对比");
        assertTrue(sized.test(R.id.imageView));
        phone.tapText("百万医疗险对比");
        UserSteps.on(phone, com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity.class);
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/review/medical.html"));
    }
}
