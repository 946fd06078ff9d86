/*
 * Shows a vitality home screen built from a serialized Vitality passed in the launching Intent.
 * onCreate reads the Intent extras and hands the data to a VitalityHomePresenter, and the View2
 * methods here receive what to show: top step figures, a paged week-task history, a sport ranking
 * list and a reward fragment. User actions such as arrow taps, rank taps, the title button and the
 * reward-rule link go to the presenter. It answers through calls such as setCurrentItem, the arrow
 * enable/disable methods or a URL method that opens a web route through AppProvider. The page
 * listener and the right-arrow handler share weekTaskAdapter, which setWeekTaskProgress creates,
 * and each tracked tap goes through monitorEvent.
 */
package com.brivinor.vitalityhome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.FinishPageEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FlyAnimator;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.view.LinearLayoutForListView;
import com.cylevo.widget.SystemTitle;
import com.brivinor.R;
import com.brivinor.R2;
import com.brivinor.bean.Vitality;
import com.brivinor.updownlevel.UpDownLevelRewardActivity;
import com.brivinor.vitalityhome.adapter.SportRankAdapter;
import com.brivinor.vitalityhome.adapter.VitalityPagerAdapter;
import com.brivinor.vitalityhome.dialog.VitalityStatusDialog;
import com.brivinor.vitalityhome.fragment.VitalityRewardFragment;
import com.brivinor.vitalityhome.view.WeekTaskProgressItemView;
import com.brivinor.vitalityhome.view.WeekTaskProgressView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's View2 and both VitalityRewardFragment listener interfaces, so the
 * reward fragment placed by setRewardFragment can report its rule-link taps back here.
 */
public class VitalityHomeActivity extends BaseActivity implements VitalityHomeContract.View2,
        VitalityRewardFragment.RewardRuleListener, VitalityRewardFragment.ProgressListener {
    /**
     * Null until setWeekTaskProgress builds the pages; the right-arrow branch of onClick falls
     * back to a count of 0 while it is null.
     */
    protected VitalityPagerAdapter weekTaskAdapter;
    /**
     * The annotated view fields below are assigned by VitalityHomeActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R2.id.fragment_divider)
    protected View mDividerFragmentView;
    @BindView(R2.id.tv_current_step)
    protected TextView mCurrentStepTextView;
    @BindView(R2.id.tv_target_day)
    protected TextView mTargetDayTextView;
    @BindView(R2.id.tv_week_task_step)
    protected TextView mWeekTaskStepTextView;
    /**
     * Only receives a typeface in applyTypeface; no text is set on it anywhere in this class.
     */
    @BindView(R2.id.tmp_week_task_step)
    protected TextView mTmpWeekTaskStepTextView;
    @BindView(R2.id.tv_continuous_weeks_achieved)
    protected TextView mContinuousWeeksAchieved;
    @BindView(R2.id.iv_left_arraw)
    protected ImageView mLeftArrawImageView;
    @BindView(R2.id.iv_right_arraw)
    protected ImageView mRightArrawImageView;

    @BindView(R2.id.iv_week_task_state)
    protected TextView mWeekTaskStateTextView;
    @BindView(R2.id.tv_week_task_progress_date)
    protected TextView mWeekTaskProgressDateTextView;
    @BindView(R2.id.view_pager_week_task_progress)
    protected ViewPager mWeekTaskViewPager;
    @BindView(R2.id.linearLayoutForListView)
    protected LinearLayoutForListView mLinearLayoutForListView;

    /**
     * Created in initData; every user action and the page listener call into it, so it must exist
     * before any view callback fires.
     */
    private VitalityHomeContract.Presenter presenter;

    /**
     * Extra keys read in initData: the first carries a Serializable Vitality, the second a boolean
     * that defaults to false when absent.
     */
    public static final String INTENT_NAME_VITALITY = "intent_name_vitality";
    public static final String INTENT_NAME_FIRST = "intent_name_first";

    //the version value of vitality reward
    public static String VITALITY_REWARD_V1 = "V1";
    public static String VITALITY_REWARD_V2 = "V2";
    public static String VITALITY_REWARD_V3 = "V3";

    /**
     * Null if the Intent carried no vitality extra; monitorEvent checks for this before reading
     * the level.
     */
    private Vitality vitality;
    private AppProvider appProvider;
    private boolean isFirst = false;
    /**
     * Starts at construction time, so the first tracked tap is reported against activity creation;
     * monitorEvent moves it forward after every report.
     */
    private long lastTrackTime = System.currentTimeMillis();

    /**
     * check the arrow state
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The bean read here is the one setWeekTaskProgress stored as the page view's tag; any
            // exception from a missing cached view or tag is ignored so the arrow update below
            // still runs.
            try {
                Vitality.VitalityInfoBean.WeekTaskInfoListBean weekTaskInfoListBean =
                        (Vitality.VitalityInfoBean.WeekTaskInfoListBean) weekTaskAdapter.getCachedView(position).getTag();
                //set state
                presenter.updateWeekTaskState(weekTaskAdapter.getCount(), position, weekTaskInfoListBean.getStatus());
                presenter.updateStartDay(weekTaskInfoListBean.getStartDay());
            } catch (Exception e) {
            }
            //check the arraw state.
            presenter.updateArrowState(weekTaskAdapter.getCount(), position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * initData comes first because it creates the presenter that the title button and all later
     * view callbacks call into.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_home);
        initData();
        initTitle();
        applyTypeface();
    }

    private void initData() {
        // Looked up through ARouter once; each URL method below opens its route through this
        // provider.
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        // getSerializableExtra returns null when the extra is missing, so vitality may be null
        // from here on.
        vitality = (Vitality) getIntent().getSerializableExtra(INTENT_NAME_VITALITY);
        isFirst = getIntent().getBooleanExtra(INTENT_NAME_FIRST, false);
        presenter = new VitalityHomePresenter(mContext);
        // Hands the data and the first-visit flag to the presenter, which drives the View2
        // callbacks that fill the screen.
        presenter.bindVitality(vitality, isFirst);
    }

    /**
     * Applies the font asset named by TYPEFACE_NAME to the three number text views.
     */
    private void applyTypeface() {
        FontUtils.setTypeface(mContext, mTargetDayTextView,
                TYPEFACE_NAME);
        FontUtils.setTypeface(mContext, mWeekTaskStepTextView,
                TYPEFACE_NAME);
        FontUtils.setTypeface(mContext, mTmpWeekTaskStepTextView,
                TYPEFACE_NAME);
    }

    /**
     * Sets the back-enabled title and a right-side button that opens the vitality wiki through the
     * presenter and reports the "myvtltrule" event.
     */
    private void initTitle() {
        setTitleBar(getString(R.string.title_vitality_home), mBackListener);
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setRightTextColor(ContextCompat.getColor(this, R.color.primary));
        systemTitle.setRightBtn(getString(R.string.title_right_huodong_guide), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this class first reports the clicked view with this class
                // to CrashTrail, then does its own work.
                CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                presenter.onVitalityWikiClick();
                monitorEvent("myvtltrule");
            }
        });
    }

    @Override
    public void setTopWidget(String isversion,String targetDay, String weekTaskStep, String currentStep, String continuousWeeksAchieved) {
        // Both strings are format resources with the given value as their only argument.
        mCurrentStepTextView.setText(getString(R.string.current_step,currentStep));
        mContinuousWeeksAchieved.setText(getString(R.string.continuous_weeks_achieved,continuousWeeksAchieved));
        // Only the three known version strings set a top icon; a null or unknown isversion matches
        // none of them and leaves the current drawable as it is.
        if(VITALITY_REWARD_V1.equals(isversion)){
            mContinuousWeeksAchieved.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jxtx_v_icon_1), null, null);

        }else if(VITALITY_REWARD_V2.equals(isversion)){
            mContinuousWeeksAchieved.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jxtx_v_icon_2), null, null);

        }else if(VITALITY_REWARD_V3.equals(isversion)){
            mContinuousWeeksAchieved.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jxtx_v_icon_3), null, null);

        }
        mTargetDayTextView.setText(targetDay);
        // Appends the unit and shrinks only the last character to the 16 size dimen; for a
        // 5-character tmp the span covers index 4 to 5. A unit longer than one character is only
        // shrunk on its final character, and tmp must not be empty, since the start would then be
        // -1.
        String tmp = weekTaskStep + getString(R.string.vitality_sport_step_unit);
        SpannableString ss = new SpannableString(tmp);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_16));
        ss.setSpan(absoluteSizeSpan, tmp.length() - 1, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWeekTaskStepTextView.setText(ss);
    }

    /**
     * Builds one WeekTaskProgressView page per week bean, each holding one item per entry of that
     * bean's achieved list, then shows the page at the end of the list.
     */
    @Override
    public void setWeekTaskProgress(List<Vitality.VitalityInfoBean.WeekTaskInfoListBean> weekTaskInfoList) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < weekTaskInfoList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            WeekTaskProgressView weekTaskProgressView = new WeekTaskProgressView(mContext);
            // The bean is stored as the tag so onPageSelected can read the status and start day
            // back from the page view.
            weekTaskProgressView.setTag(weekTaskInfoList.get(i));
            params.gravity = Gravity.CENTER;
            weekTaskProgressView.setLayoutParams(params);
            LinearLayout linearLayout = (LinearLayout) weekTaskProgressView.findViewById(R.id.ll_week_task_progress);
            List<Integer> weekTaskStateList = weekTaskInfoList.get(i).getAchievedList();
            for (int j = 0; j < weekTaskStateList.size(); j++) {
                WeekTaskProgressItemView weekTaskProgressItemView = new WeekTaskProgressItemView(mContext);
                weekTaskProgressItemView.setVitalityWeek(weekTaskInfoList.get(i).getWeek(j));
                weekTaskProgressItemView.setVitalityWeekDate(weekTaskInfoList.get(i).getDay(j));
                // State codes map to item looks: -1 uncompleted, 0 ongoing, 1 completed, 2
                // default; any other value leaves the item in the look it was created with.
                if (-1 == weekTaskStateList.get(j)) {
                    weekTaskProgressItemView.setVitalityWeekTaskUncompleted();
                } else if (weekTaskStateList.get(j) == 0) {
                    weekTaskProgressItemView.setVitalityWeekTaskOngoing();
                } else if (1 == weekTaskStateList.get(j)) {
                    weekTaskProgressItemView.setVitalityWeekTaskCompleted();
                } else if (2 == weekTaskStateList.get(j)) {
                    weekTaskProgressItemView.setVitalityWeekTaskDefault();
                }
                // Weight 1 on every item splits the row equally, so seven entries each get a
                // seventh of the width.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1;
                params1.gravity = Gravity.CENTER;
                weekTaskProgressItemView.setLayoutParams(params1);
                linearLayout.addView(weekTaskProgressItemView);

            }
            views.add(weekTaskProgressView);
        }
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while paging.
        mWeekTaskViewPager.setOffscreenPageLimit(3);
        weekTaskAdapter = new VitalityPagerAdapter(views);
        mWeekTaskViewPager.setAdapter(weekTaskAdapter);
        // Registering the listener before setCurrentItem lets the jump to the last page fire
        // onPageSelected, which fills the state and date text through the presenter.
        mWeekTaskViewPager.addOnPageChangeListener(pageChangeListener);
        // The last page in the list is shown first, and the right arrow is disabled because no
        // later page exists.
        mWeekTaskViewPager.setCurrentItem(views.size() - 1);
        setRightArrawImageViewDisable();
        // With a single page the index stays at 0, so no onPageSelected fires and both arrows must
        // be disabled here.
        if (1 == views.size()) {
            //just one item
            setRightArrawImageViewDisable();
            setLeftArrawImageViewDisable();
        }

    }

    /**
     * Creates a new adapter on each call; taps that arrive through the list's own listener go
     * straight to onSportRankClick, without the monitorEvent report that onClick makes.
     */
    @Override
    public void setSportRank(List<Vitality.VitalityInfoBean.SportRankInfoListBean> sportRankInfoList) {
        SportRankAdapter sportRankAdapter = new SportRankAdapter(mContext);
        sportRankAdapter.setData(sportRankInfoList);
        mLinearLayoutForListView.setAdapter(sportRankAdapter);
        mLinearLayoutForListView.setOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                presenter.onSportRankClick();
            }
        });
    }

    /**
     * replace swaps out any fragment already in ll_reward, so repeated calls do not stack reward
     * fragments.
     */
    @Override
    public void setRewardFragment(Vitality vitality) {
        VitalityRewardFragment finalFragment = VitalityRewardFragment.newInstance(vitality,false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_reward, finalFragment)
                .commit();
    }

    @Override
    public void setWeekTaskStateTextView(String content) {
        mWeekTaskStateTextView.setText(content);
    }

    @Override
    public void setStartDayTextView(String content) {
        mWeekTaskProgressDateTextView.setText(content);
    }

    @Override
    public void setLeftArrawImageViewEnable() {
        // A disabled ImageView does not deliver clicks, so the arrow branches in onClick only run
        // while the matching enable method is in effect.
        mLeftArrawImageView.setImageResource(R.mipmap.jxtx_zqh_pre_y);
        mLeftArrawImageView.setEnabled(true);
    }

    @Override
    public void setRightArrawImageViewEnable() {
        mRightArrawImageView.setImageResource(R.mipmap.jxtx_zqh_pre_z);
        mRightArrawImageView.setEnabled(true);
    }

    @Override
    public void setLeftArrawImageViewDisable() {
        mLeftArrawImageView.setImageResource(R.mipmap.jxtx_zqh_nor_z);
        mLeftArrawImageView.setEnabled(false);
    }

    @Override
    public void setRightArrawImageViewDisable() {
        mRightArrawImageView.setImageResource(R.mipmap.jxtx_zqh_nor_y);
        mRightArrawImageView.setEnabled(false);
    }

    /**
     * Scrolls smoothly to the page; the change fires onPageSelected, which updates the state text,
     * the date and both arrows.
     */
    @Override
    public void setCurrentItem(int index) {
        mWeekTaskViewPager.setCurrentItem(index, true);
    }

    /**
     * Builds the general web route with the page address as the urlString query parameter; if
     * adding the parameter throws, the bare route is opened without an address.
     */
    @Override
    public void rewardRuleUrl(String url) {
        Uri startUri = Uri.parse("/app/generalWeb");
        try {
            startUri = ComponentUtil.addQueryParameter(startUri, "urlString", url);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(startUri, mContext, null);
    }

    @Override
    public void vitalityWikiUrl(String url) {
        Uri startUri = Uri.parse("/app/generalWeb");
        try {
            startUri = ComponentUtil.addQueryParameter(startUri, "urlString", url);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(startUri, mContext, null);
    }

    /**
     * Same as rewardRuleUrl but on the health web route instead of the general one.
     */
    @Override
    public void sportRankH5Url(String url) {
        Uri startUri = Uri.parse("/health/healthWeb");
        try {
            startUri = ComponentUtil.addQueryParameter(startUri, "urlString", url);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(startUri, mContext, null);
    }

    @Override
    public void howToUpGradeUrl(String url) {
        Uri startUri = Uri.parse("/app/generalWeb");
        try {
            startUri = ComponentUtil.addQueryParameter(startUri, "urlString", url);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(startUri, mContext, null);
    }

    /**
     * rewardStatus picks the button: 0 gives an experience button that only records the click, 1
     * gives a reward button that asks the presenter to handle the level change for the current
     * vitality, and any other value sets no button.
     */
    @Override
    public void showVitalityUpgradeDialog(String level, int rewardStatus,String upgradeDescription) {
        final VitalityStatusDialog dialog = new VitalityStatusDialog(mContext, R.style.commonDialog);
        dialog.showUpgradeMessage(level,rewardStatus,upgradeDescription);
        if (0 == rewardStatus) {
            dialog.setButtons(getString(R.string.dialog_immediately_experience), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                }
            }, null, null);
        } else if (1 == rewardStatus) {
            dialog.setButtons(getString(R.string.dialog_immediately_reward), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                    presenter.onUpDownLevelClick(vitality);
                }
            }, null, null);
        }
        dialog.show();
    }

    /**
     * Same button choice as the upgrade dialog, with the downgrade text shown alongside the
     * upgrade text.
     */
    @Override
    public void showVitalityDowngradeDialog(String level, String upgradeDescription, int rewardStatus, String downgradeDescription) {
        final VitalityStatusDialog dialog = new VitalityStatusDialog(mContext, R.style.commonDialog);
        dialog.showDowngradeMessage(level,rewardStatus,upgradeDescription, downgradeDescription);
        if (0 == rewardStatus) {
            dialog.setButtons(getString(R.string.dialog_immediately_experience), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                }
            }, null, null);
        } else if (1 == rewardStatus) {
            dialog.setButtons(getString(R.string.dialog_immediately_reward), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                    presenter.onUpDownLevelClick(vitality);
                }
            }, null, null);
        }
        dialog.show();
    }

    @Override
    public void gotoUpDownLevelRewardActivity(String level) {
        // Opens the level reward screen with the level and the invalid flag fixed to false.
        Intent intent = new Intent(mContext, UpDownLevelRewardActivity.class);
        intent.putExtra("intent_name_from_level", level);
        intent.putExtra("intent_name_invalid", false);
        mContext.startActivity(intent);
    }

    @Override
    public void hideV1FragmentDivider() {
        mDividerFragmentView.setVisibility(View.GONE);
    }

    public void setV2rewardSuccess(Vitality vitality) {
    }

    public void setV3rewardSuccess(Vitality vitality) {
    }

    @OnClick({R2.id.tv_continuous_weeks_achieved, R2.id.iv_left_arraw, R2.id.iv_right_arraw, R2.id
            .linearLayoutForListView, R2.id.tv_rank, R2.id.iv_right_rank_arraw})
    public void onClick(View v) {
        // Each branch forwards to the presenter and then reports a tracking event; the list and
        // both rank ids share one action and the same event name.
        int i = v.getId();
        if (i == R.id.tv_continuous_weeks_achieved) {
            presenter.onHowToUpGradeClick();
            monitorEvent("myvtltrank");
        } else if (i == R.id.iv_left_arraw) {
            // Previous-page needs only the current index, since the presenter can test for index 0
            // on its own.
            presenter.onPrevPage(mWeekTaskViewPager.getCurrentItem());
            monitorEvent("myvtltlastw");
        } else if (i == R.id.iv_right_arraw) {
            // Next-page needs the page count to tell whether a later page exists; previous-page
            // needs only the current index.
            presenter.onNextPage(mWeekTaskViewPager.getCurrentItem(),
                    weekTaskAdapter == null ? 0 : weekTaskAdapter.getCount());
            monitorEvent("myvtltnextw");
        } else if (i == R.id.linearLayoutForListView) {
            presenter.onSportRankClick();
            monitorEvent("myvtltlist");
        } else if (i == R.id.tv_rank) {
            presenter.onSportRankClick();
            monitorEvent("myvtltlist");
        } else if (i == R.id.iv_right_rank_arraw) {
            presenter.onSportRankClick();
            monitorEvent("myvtltlist");
        }
    }

    /**
     * Font asset file name that applyTypeface passes to FontUtils for each number view.
     */
    public static final String TYPEFACE_NAME = "dincond-bold-webfont.ttf";


    /**
     * Removes the page listener so a late page callback cannot call the presenter or the adapter
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeekTaskViewPager != null) {
            mWeekTaskViewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Shows the message as a toast; nothing else on screen changes.
     */
    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance(mContext).show(msg);
    }

    /**
     * First-visit dialog for the given level; its button flies a star image from the dialog's
     * level icon to the continuous-weeks text.
     */
    @Override
    public void showFirstDialog(String level) {
        final VitalityStatusDialog dialog = new VitalityStatusDialog(mContext, R.style.commonDialog);
        dialog.showUpgradeMessage(level, -100, null);
        dialog.setButtons(getString(R.string.dialog_immediately_experience), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VitalityHomeActivity.class);
                // Both arrays hold screen x at index 0 and y at index 1, giving the animation its
                // start and end points.
                int[] starts = DensityUtil.getLocationOnScreen(dialog.getLevelIconTmpView());
                Log.e("VitalityHomeActivity", "starts:" + starts[0] + "," + starts[1]);
                int[] end = DensityUtil.getLocationOnScreen(mContinuousWeeksAchieved);
                Log.e("VitalityHomeActivity", "end:" + end[0] + "," + end[1]);
                ImageView star = new ImageView(mContext);
                star.setImageResource(R.mipmap.wujiaoxing);
                FlyAnimator.flyView(VitalityHomeActivity.this, star, starts, end, null);
            }
        }, null, null);
        // Any exception from show, such as when the window can no longer host a dialog, is dropped
        // and no dialog appears.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Called by the reward fragment when its rule link is tapped; the presenter then answers
     * through rewardRuleUrl.
     */
    @Override
    public void onClickRewardRuleUrl(View v) {
        presenter.onRewardRuleClick();
        monitorEvent("myvtltrewrule");
    }

    /**
     * The base class handles the event first; only a FinishPageEvent closes this screen, and other
     * events are left to super.
     */
    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (object instanceof FinishPageEvent) {
            finish();
        }
    }

    /**
     * Adds the current level as "rank" when vitality and its info exist, reports the event with
     * the previous tracking time, then resets that time. So each report carries the time of the
     * previous tracked tap, or of activity creation for the first one.
     */
    private void monitorEvent(String eventName) {
        Map<String, String> params = new HashMap<>();
        if(vitality != null && vitality.getVitalityInfo() != null){
            params.put("rank", vitality.getVitalityInfo().getLevel());
        }
        StatisticsReporter.reportTimedEvent(VitalityHomeActivity.this,eventName,params,lastTrackTime);
        lastTrackTime = System.currentTimeMillis();
    }
}
