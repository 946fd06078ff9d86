/*
 * Drives the reward screen: it loads the prize summary into the top view, opens the order, member,
 * withdrawal and prize-record screens, and allows withdrawal only with a bound bank card. initData
 * first sets all three amounts to 0.00, then loadPrizeInfo shows progress and replaces them with
 * the server's values; refreshData repeats only that request. The context passed in serves as the
 * navigation context, the view and the Activity for statistics, so it must be the MyRewardView
 * activity.
 */
package com.pa.health.ambassador.myreward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.ShareRewardTopView;
import com.pa.health.ambassador.bean.PersonSharePrizeInfo;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MyRewardPresenterImpl implements MyRewardContract.MyRewardPresenter {
    private Context context;
    private MyRewardContract.MyRewardView view;
    private MyRewardContract.MyRewardModel model;
    private MyRewardTopView topView;
    /**
     * Time of this presenter's last statistics report, kept apart from the activity's own timer.
     */
    private long pageStartTime = System.currentTimeMillis();

    /**
     * Shared by total earnings and withdrawable cash, so tapping either amount opens the prize
     * record.
     */
    private View.OnClickListener prizeRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, MyRewardPresenterImpl.class);
            openPrizeRecord();
        }
    };

    public MyRewardPresenterImpl(Context context, ShareRewardTopView topView) {
        this.context = context;
        // Throws ClassCastException unless the context also implements MyRewardView.
        this.view = (MyRewardContract.MyRewardView) context;
        this.topView = new MyRewardTopViewImpl(this.context, topView);
        this.model = new MyRewardModelImpl(this.context);
    }


    @Override
    public void initData(Intent intent) {
        // Placeholders keep the amounts readable until the first reply; the listeners are attached
        // now, so taps work before data arrives.
        topView.showWaitEffect("0.00");
        topView.showTotalLucre("0.00", prizeRecordListener);
        topView.showDrawCash("0.00",prizeRecordListener);
        loadPrizeInfo();
    }

    public void loadPrizeInfo() {
        view.showProgress();
        model.requestPrizeInfo(new ObjectCallback<PersonSharePrizeInfo>(PersonSharePrizeInfo.class) {
            @Override
            public void onData(PersonSharePrizeInfo object) throws Exception {
                view.hideProgress();
                // Each amount string is shown as the server sent it, and the two amounts that open
                // the prize record get the shared listener again.
                topView.showWaitEffect(object.getNoEffectAmount());
                topView.showTotalLucre(object.getTotalAmount(), prizeRecordListener);
                topView.showDrawCash(object.getCanGetCash(), prizeRecordListener);
            }

            @Override
            public boolean handleError(int code, String message) {
                // An error leaves the placeholders or the previous amounts on screen and only
                // reports the message.
                view.hideProgress();
                view.onFailure(code, message);
                return true;
            }
        });
    }

    /**
     * 跳转至绑定银行卡页面.
     */
    public void navigateToBankCard() {
        User user = AmbassadorSession.getUser();
        // Only a value of exactly 1 counts as bound; a missing session user or any other value
        // opens the bank card screen with 2 instead of 1.
        if (user != null && user.getHasBoundBankCard() == 1) {
            AmbassadorNavigator.toBankCardNo(this.context, 1);
        } else {
            AmbassadorNavigator.toBankCardNo(this.context, 2);
        }
    }

    @Override
    public void openSalesOrder() {
        AmbassadorNavigator.toRewardOrderList(context);
    }

    @Override
    public void openRewardMember() {
        AmbassadorNavigator.toUserMember(context);
    }

    @Override
    public void openWithdrawList() {
        AmbassadorNavigator.toCashRecord(context);
    }

    @Override
    public void openPrizeRecord() {
        AmbassadorNavigator.toEarningsDetails(context);
        trackEvent("DSReceiptsList");
    }

    public void openWithdrawPage() {
        AmbassadorNavigator.toWithdrawCash(this.context);
    }

    @Override
    public void withdraw() {
        User user = AmbassadorSession.getUser();
        // Uses the same bound-card rule as navigateToBankCard, so a missing session user also
        // leads to the add-card dialog.
        if (user != null && user.getHasBoundBankCard() == 1) {
            openWithdrawPage();
        } else {
            showAddBankDialog();
        }
    }

    @Override
    public void refreshData() {
        // Reloads the prize summary so every amount shows its current value.
        loadPrizeInfo();
    }

    /**
     * 提现时提醒用户需要添加银行卡.
     */
    private void showAddBankDialog() {
        // Cancel only reports a statistics event; the right button opens the bank card screen and
        // then reports DSAddBankCard.
        DialogFactory.getInstance().showConfirmDialog(
                context, context.getString(R.string.ambassador_dialog_msg_add_bank),
                context.getString(R.string.dialog_cancel), context.getString(R.string.ambassador_dialog_right_add_bank),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyRewardPresenterImpl.class);
                        trackEvent("DSBankCardCancel");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyRewardPresenterImpl.class);
                        navigateToBankCard();
                        trackEvent("DSAddBankCard");
                    }
                }).show();
    }

    private void trackEvent(String event) {
        // The cast requires the context to be an Activity, and resetting the timer makes the next
        // report start from now.
        StatisticsReporter.reportPageView((Activity) context, event, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
