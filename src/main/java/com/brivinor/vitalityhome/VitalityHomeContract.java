/*
 * Defines the two halves of the vitality home screen. The presenter interface takes raw Vitality
 * data and user clicks, and the view interface is driven by the presenter with ready-made strings,
 * lists, URLs, page positions and dialog requests. The presenter decides what to show, and the
 * view only renders it.
 */
package com.brivinor.vitalityhome;

import com.brivinor.bean.Vitality;

import java.util.List;

public class VitalityHomeContract {

    public interface View2 {

        /**
         * VitalityHomePresenter passes the weekly task list after reversing it in place.
         */
        void setWeekTaskProgress(List<Vitality.VitalityInfoBean.WeekTaskInfoListBean> taskInfoListBeans);

        void setLeftArrawImageViewDisable();

        void setLeftArrawImageViewEnable();

        void setRightArrawImageViewDisable();

        void setRightArrawImageViewEnable();

        void setCurrentItem(int pos);

        void setWeekTaskStateTextView(String msg);

        void setStartDayTextView(String dateRange);

        void vitalityWikiUrl(String url);

        void rewardRuleUrl(String url);

        void gotoUpDownLevelRewardActivity(String fromLevel);

        void setTopWidget( String currentLevel, String weekTaskDays, String requiredTaskDays, String stepTotal, String weekTaskCount );

        void sportRankH5Url(String url);

        void setSportRank(List<Vitality.VitalityInfoBean.SportRankInfoListBean> sportRankInfoListBeanList);

        void showVitalityUpgradeDialog(String currentLevel, int hasPrize, String fromLevel);

        void showVitalityDowngradeDialog(String insuranceName, String currentLevel, int hasPrize, String fromLevel);

        void showFirstDialog( String currentLevel );

        void howToUpGradeUrl(String url);

        void hideV1FragmentDivider();

        void setRewardFragment(Vitality vitality);
    }

    public interface Presenter {
        void updateStartDay(int startDay);

        /**
         * size is the page count and position the zero-based page; VitalityHomePresenter disables
         * the left arrow at 0 and the right arrow at size - 1.
         */
        void updateArrowState( int mSize, int position);

        /**
         * status is 0, 1 or -1 for ongoing, completed or uncompleted; VitalityHomePresenter sends
         * a null message for any other value.
         */
        void updateWeekTaskState(int size, int position, int status);

        void onPrevPage(int position);

        void onNextPage(int position,int size);

        void onRewardRuleClick();

        void onVitalityWikiClick();

        void onSportRankClick();

        void onUpDownLevelClick(Vitality vitality);

        /**
         * needShowDialog chooses between the first-visit dialog and the upgrade or downgrade
         * dialog; VitalityHomePresenter never shows both from one call.
         */
        void bindVitality(Vitality vitality, boolean needShowDialog );

        void onHowToUpGradeClick();
    }
}
