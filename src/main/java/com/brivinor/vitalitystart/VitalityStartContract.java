package com.brivinor.vitalitystart;

import com.brivinor.bean.Vitality;

/**
 * Contract for the vitality start screen: the presenter starts the programme, the view shows the
 * start page and the outcome.
 */
public class VitalityStartContract {

    public interface VitalityPresenter {

        /** The start page data the screen was opened with; the view shows it at once. */
        void setVitality(Vitality vitality);

        void startVitality();

        /** Collects the reward of a disqualified user (the level reward screen). */
        void immediateReward();
    }

    public interface VitalityView {

        void showProgress();

        void hideProgress();

        void setVitalityStartData(Vitality vitality);

        void vitalityStartupSuccess(Vitality vitality);

        void onFailure(String message);

        void vitalityBuyProduct(Vitality vitality);

        void showInvalidDialog(Vitality.DisqualityInfoBean disqualityInfo);

        void gotoUpDownLevelRewardActivity(String fromLevel);
    }
}
