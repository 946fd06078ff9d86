/*
 * Turns a Vitality response into calls on the screen's view and answers the screen's paging and
 * link clicks. bindVitality checks the data, keeps it in a field and fans it out to the header
 * figures, week task pages, rank list, reward fragment and at most one dialog. It reuses
 * updateWeekTaskState and updateStartDay to label the newest week. The click handlers read only
 * that stored Vitality, so they do nothing until a bind has succeeded. The paging methods check
 * bounds and leave the actual page change to the view.
 */
package com.brivinor.vitalityhome;

import android.content.Context;
import android.text.TextUtils;

import com.cylevo.util.DateUtil;
import com.brivinor.R;
import com.brivinor.bean.Vitality;

import java.util.Calendar;
import java.util.Collections;

public class VitalityHomePresenter implements VitalityHomeContract.Presenter {

    private Context context;
    private VitalityHomeContract.View2 view;
    private Vitality vitality;

    public VitalityHomePresenter(Context context) {
        this.context = context;
        // The context must itself implement View2, or construction fails with a
        // ClassCastException; the same object serves both for string lookup and for rendering.
        this.view = (VitalityHomeContract.View2) context;
    }

    //传递数据
    @Override
    public void bindVitality( Vitality vitality, boolean needShowDialog ) {

        // Returns before storing anything when the week task list is missing, so a Vitality bound
        // earlier stays in place for the click handlers.
        if( vitality == null || vitality.getVitalityInfo() == null || vitality.getVitalityInfo().getWeekTaskInfoList() == null ){
            return;
        }

        this.vitality = vitality;
        if( needShowDialog ) {
            view.showFirstDialog( vitality.getVitalityInfo().getLevel() );
        }
        // Numbers become strings by concatenation with an empty string and are passed in the order
        // setTopWidget declares its parameters.
        view.setTopWidget( vitality.getVitalityInfo().getLevel(), vitality.getVitalityInfo().getWeekTaskDay() + "", vitality.getVitalityInfo().getWeekTaskStep() + "", vitality.getVitalityInfo().getCurrentStep() + "", vitality.getVitalityInfo().getContinousWeekAchieved() + "");

        if(vitality.getVitalityInfo().getWeekTaskInfoList() != null &&
                vitality.getVitalityInfo().getWeekTaskInfoList().size() != 0 ) {

            // Reverses the bean's own list in place, so the view and any later reader see the
            // reversed order. After this the last entry is the one labelled as the current week;
            // for example, with 4 weeks it is position 3.
            Collections.reverse( vitality.getVitalityInfo().getWeekTaskInfoList() );
            view.setWeekTaskProgress( vitality.getVitalityInfo().getWeekTaskInfoList() );

            Vitality.VitalityInfoBean.WeekTaskInfoListBean taskInfoListBean = vitality.getVitalityInfo().getWeekTaskInfoList().get( vitality.getVitalityInfo().getWeekTaskInfoList().size() - 1 );

            // Passing size - 1 as the position always gives the current-week label, followed by
            // that week's status text.
            updateWeekTaskState(vitality.getVitalityInfo().getWeekTaskInfoList().size(), vitality.getVitalityInfo().getWeekTaskInfoList().size() - 1, taskInfoListBean.getStatus() );
            updateStartDay(taskInfoListBean.getStartDay());
        }

        if( vitality.getVitalityInfo().getSportRankInfoList() != null ) {
            view.setSportRank( vitality.getVitalityInfo().getSportRankInfoList() );
        }

        // Skips blank levels and the literal string NULL; a level that matches none of V1, V2 or
        // V3 shows no reward fragment.
        if( !TextUtils.isEmpty(vitality.getVitalityInfo().getLevel())
                && !"NULL".equals( vitality.getVitalityInfo().getLevel() ) ) {
            String currentLevel = vitality.getVitalityInfo().getLevel();
            if( VitalityHomeActivity.VITALITY_REWARD_V1.equals( currentLevel ) ) {
                view.setRewardFragment(this.vitality);
                // Only V1 also hides the fragment divider.
                view.hideV1FragmentDivider();
            }else if( VitalityHomeActivity.VITALITY_REWARD_V2.equals( currentLevel ) ) {
                view.setRewardFragment(this.vitality);
            }else if( VitalityHomeActivity.VITALITY_REWARD_V3.equals( currentLevel ) ) {
                view.setRewardFragment(this.vitality);
            }
        }

        // An upgrade or downgrade dialog appears only when the first dialog was not requested,
        // upDown is 1 or -1 and the up/down details exist; any other upDown value shows nothing.
        if( !needShowDialog && 1 == vitality.getVitalityInfo().getUpDown() && vitality.getVitalityInfo().getUpDownInfo() != null ) {
            // The target level is passed as the view's currentLevel argument.
            view.showVitalityUpgradeDialog( vitality.getVitalityInfo().getUpDownInfo().getToLevel(), vitality.getVitalityInfo().getUpDownInfo().getHasPrize(), vitality.getVitalityInfo().getUpDownInfo().getFromLevel() );
        }else if( !needShowDialog && -1 == vitality.getVitalityInfo().getUpDown() && vitality.getVitalityInfo().getUpDownInfo() != null ) {
            view.showVitalityDowngradeDialog( vitality.getVitalityInfo().getUpDownInfo().getInsuranceName(), vitality.getVitalityInfo().getUpDownInfo().getToLevel(), vitality.getVitalityInfo().getUpDownInfo().getHasPrize(), vitality.getVitalityInfo().getUpDownInfo().getFromLevel() );
        }
    }

    //更新每周数据
    @Override
    public void updateWeekTaskState(int size, int position, int status){

        // Labels the page by its distance from the newest one. With size 5, position 4 is the
        // current week, 3 the last week and 2 uses vitality_last_2_week, while 0 and 1 use
        // vitality_last_n_week.
        String weekTimeMsg = context.getString(R.string.vitality_current_week);

        if( position ==  size - 1 ) {
            weekTimeMsg = context.getString(R.string.vitality_current_week);
        }else if(position == size - 2) {
            weekTimeMsg = context.getString(R.string.vitality_last_week);
        }else if(position == size - 3) {
            weekTimeMsg = context.getString(R.string.vitality_last_2_week);
        }else {
            weekTimeMsg = context.getString(R.string.vitality_last_n_week);
        }

        if(status == 0) { //进行中
            weekTimeMsg = weekTimeMsg + context.getString(R.string.vitality_week_task_ongoing);
        }else if(1 == status) {  //完成
            weekTimeMsg = weekTimeMsg + context.getString(R.string.vitality_week_task_completed);
        }else if(-1 == status) {  //未完成
            weekTimeMsg = weekTimeMsg + context.getString(R.string.vitality_week_task_uncompleted);
        }else {
            // An unknown status sends null to the view instead of a label without status text.
            weekTimeMsg = null;
        }

        view.setWeekTaskStateTextView(weekTimeMsg);

    }

    //更新开始日期
    @Override
    public void updateStartDay( int startDay) {
        // Any parse or format exception is swallowed, which leaves the previous range text on the
        // view.
        try{
            String startDayStr = String.valueOf(startDay);
            Calendar startDayCal = Calendar.getInstance();
            // startDay is read as digits in yyyyMMdd form. The end date is six days later, giving
            // a seven-day range shown as start-end in MM月dd日 format.
            startDayCal.setTimeInMillis(DateUtil.parseTime(startDayStr, "yyyyMMdd"));
            startDayCal.add(Calendar.DAY_OF_YEAR, 6);

            String startDayShort = DateUtil.convertTimeFormat(startDayStr, "yyyyMMdd", "MM月dd日");
            String endDayShort = DateUtil.formatTime(startDayCal.getTimeInMillis(), "MM月dd日");

            String startDateRange = startDayShort + "-" + endDayShort;
            view.setStartDayTextView(startDateRange);
        }catch (Exception e) {

        }
    }

    //更新左右箭头状态
    @Override
    public void updateArrowState(int size, int position) {
        //左右箭头先都设为可点击的状态
        view.setLeftArrawImageViewEnable();
        // Both arrows are enabled first so that a state left by an earlier page does not carry
        // over; with a single page, both end up disabled.
        view.setRightArrawImageViewEnable();

        //第一个时候，左箭头变成不可点击
        if(position == 0) {
            view.setLeftArrawImageViewDisable();
        }

        //最后一个时候，右箭头变成不可点击
        if(size - 1 == position) {
            view.setRightArrawImageViewDisable();
        }
    }

    @Override
    public void onPrevPage(int position) {
        // Asks for the previous page only above index 0; at the first page the call does nothing.
        if (position > 0){
            view.setCurrentItem(position - 1);
        }
    }

    @Override
    public void onNextPage(int position, int size) {
        // Asks for the next page only before the last index; with size 3, position 2 does nothing.
        if(position < size - 1) {
            view.setCurrentItem(position + 1);
        }
    }

    @Override
    public void onRewardRuleClick() {
        // Each link handler needs a prior successful bind and a non-empty URL; otherwise the click
        // is ignored.
        if( vitality != null && vitality.getVitalityInfo() != null && ! TextUtils.isEmpty(vitality.getVitalityInfo().getRewardRuleUrl()) ) {
            view.rewardRuleUrl(vitality.getVitalityInfo().getRewardRuleUrl());
        }
    }

    @Override
    public void onVitalityWikiClick() {
        if( vitality != null && vitality.getVitalityInfo() != null && ! TextUtils.isEmpty(vitality.getVitalityInfo().getVitalityWikiUrl()) ) {
            view.vitalityWikiUrl(vitality.getVitalityInfo().getVitalityWikiUrl());
        }
    }

    @Override
    public void onSportRankClick() {
        if( vitality != null && vitality.getVitalityInfo() != null && ! TextUtils.isEmpty(vitality.getVitalityInfo().getSportRankUrl()) ) {
            view.sportRankH5Url(vitality.getVitalityInfo().getSportRankUrl());
        }
    }

    @Override
    public void onUpDownLevelClick(Vitality data) {
        // Reads the source level from the stored Vitality, not from the argument, and needs the
        // up/down details to be present.
        if( vitality != null && vitality.getVitalityInfo() != null && vitality.getVitalityInfo().getUpDownInfo() != null ) {
            view.gotoUpDownLevelRewardActivity(vitality.getVitalityInfo().getUpDownInfo().getFromLevel());
        }
    }

    @Override
    public void onHowToUpGradeClick() {
        if( vitality != null && vitality.getVitalityInfo() != null && ! TextUtils.isEmpty(vitality.getVitalityInfo().getHowToUpGradeUrl()) ) {
            view.howToUpGradeUrl(vitality.getVitalityInfo().getHowToUpGradeUrl());
        }
    }
}
