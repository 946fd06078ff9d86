/*
 * Drives the reward screen: each action shows progress, sends one repository request and, in its
 * callback, hides progress before either updating the view or toasting the error message.
 * loadRewardInfo must run first, because it stores the Vitality that openRewardRule later reads,
 * and the reward data it receives is copied onto that same object before the view gets it.
 * checkGiveUp and giveUp both can end in rewardComplete, the first only when no rewards remain.
 */
package com.brivinor.updownlevel;

import android.content.Context;
import android.text.TextUtils;

import com.cylevo.callback.ActionCallback;
import com.cylevo.callback.ObjectCallback;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityLeftRewardCount;
import com.brivinor.bean.VitalityUserRewardInfo;

/**
 * 领奖的P
 */
public class RewardPresenterImpl implements UpDownLevelContract.RewardPresenter {

    private UpDownLevelContract.RewardView view;
    private UpDownLevelContract.RewardRepository repository;

    private Vitality vitality;

    /**
     * The Context is cast to RewardView, so it must be the screen implementing that interface or a
     * ClassCastException is thrown; the repository is built from the same Context.
     */
    public RewardPresenterImpl(Context context) {
        this.view = (UpDownLevelContract.RewardView) context;
        this.repository = new RewardRepositoryImpl(context);
    }

    @Override
    public void loadRewardInfo(Vitality vitality) {
        //记录上个页面传过来的Vitality bean（主要保存等级信息使用）
        this.vitality = vitality;

        view.showProgress();
        repository.queryRewardInfo(new ObjectCallback<VitalityUserRewardInfo>(VitalityUserRewardInfo.class) {
            @Override
            public void onData(VitalityUserRewardInfo vitalityUserRewardInfo) throws Exception {
                view.hideProgress();

                // The callback uses the method parameter, the same object now held in the field,
                // so the copied values are also seen by openRewardRule. With no Vitality or no
                // info bean the response is dropped and the view never receives it, though
                // progress has already been hidden.
                if (vitality == null || vitality.getVitalityInfo() == null) {
                    return;
                }

                //设置进入页面传过来的Vitality的属性
                vitality.getVitalityInfo().setUserOptionalRewardList(vitalityUserRewardInfo.getUserOptionalRewardList());
                vitality.getVitalityInfo().setUserOptionalRewardSize(vitalityUserRewardInfo.getUserOptionalRewardSize());
                vitality.getVitalityInfo().setLatestUserScratchRewardExpireMinute(vitalityUserRewardInfo.getLatestUserOptionalRewardExpireMinute());
                vitality.getVitalityInfo().setUserScratchRewardList(vitalityUserRewardInfo.getUserScratchRewardList());
                vitality.getVitalityInfo().setLotteryUrl(vitalityUserRewardInfo.getLotteryUrl());
                vitality.getVitalityInfo().setDefaultOptionalRewardList(vitalityUserRewardInfo.getDefaultOptionalRewardList());
                vitality.getVitalityInfo().setLotteryInfoSize(vitalityUserRewardInfo.getLotteryInfoSize());
                vitality.getVitalityInfo().setRewardRuleUrl(vitalityUserRewardInfo.getRewardRuleUrl());
                view.vitalityUserRewardInfoSuccess(vitality);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void openRewardRule() {
        // Does nothing unless a non-empty rule URL was copied in by loadRewardInfo.
        if (vitality.getVitalityInfo() != null && !TextUtils.isEmpty(vitality.getVitalityInfo().getRewardRuleUrl())) {
            view.rewardRuleUrl(vitality.getVitalityInfo().getRewardRuleUrl());
        }
    }

    @Override
    public void applyV2Reward(Vitality vitality) {
    }

    @Override
    public void checkGiveUp() {
        view.showProgress();
        repository.queryLeftCount(new ObjectCallback<VitalityLeftRewardCount>(VitalityLeftRewardCount.class) {
            @Override
            public void onData(VitalityLeftRewardCount count) throws Exception {
                view.hideProgress();
                if (count == null) {
                    return;
                }
                // Any positive remaining count, e.g. 2, asks the user to confirm giving up; 0 or
                // less closes the screen through rewardComplete.
                if (count.getLeft() > 0) {
                    //如果还有剩余的没有领的，则显示对话框
                    view.showGiveUpDialog();
                } else {
                    view.rewardComplete();
                }
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void giveUp() {
        view.showProgress();
        // A successful give-up finishes the screen directly, without checking the remaining count
        // again.
        repository.giveUpReward(new ActionCallback() {
            @Override
            public void onSuccess() throws Exception {
                view.hideProgress();
                view.rewardComplete();
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void applyV3Reward(Vitality vitality) {
    }

}
