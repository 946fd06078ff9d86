/*
 * Shows the rewards a user can claim after a level change and lets them give up the rest. onCreate
 * reads the from-level and invalid flag from the Intent, builds a Vitality holding only that
 * level, and asks the presenter to load reward data; when it arrives the reward fragment replaces
 * the placeholder layout. Tapping the new-level text checks the remaining count, shows a confirm
 * dialog if rewards remain, and finishes once they are given up or none remain. Back navigation
 * posts a refresh event.
 */
package com.brivinor.updownlevel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.VitalityRefreshEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.brivinor.vitalityhome.fragment.VitalityRewardFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 升降级领取
 */
public class UpDownLevelRewardActivity extends BaseActivity implements UpDownLevelContract.RewardView,
        VitalityRewardFragment.ProgressListener, VitalityRewardFragment.RewardRuleListener {

    /** 来源等级 */
    public static final String INTENT_NAME_FROM_LEVEL = "intent_name_from_level";
    /** 是否失效了 */
    public static final String INTENT_NAME_INVALID = "intent_name_invalid";

    @BindView(R.id.tv_new_level)
    protected TextView mNewLevelTextView;//重新体验新等级

    private AppProvider appProvider;

    private UpDownLevelContract.RewardPresenter presenter;

    private Vitality vitality;

    private String fromLevel;

    private boolean invalid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_level_reward);
        // The AppProvider is fetched here and used later by rewardRuleUrl to open the rule page.
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .navigation(AppProvider.class);
        // parseIntent must run before initViews, since the Vitality it builds is what
        // loadRewardInfo receives.
        parseIntent();
        initViews();
        setupTitle();
    }

    private void setupTitle() {
        initTitle(getString(R.string.title_vitality_home), mBackListener);
    }

    private void initViews() {
        presenter = new RewardPresenterImpl(mContext);
        //加载领奖的页面信息
        presenter.loadRewardInfo(vitality);
        // The invalid flag only changes the button wording: the "again" text when invalid, the
        // "immediately" text otherwise.
        if (invalid) {
            mNewLevelTextView.setText(getString(R.string.vitality_again_experience_new_level));
        } else {
            mNewLevelTextView.setText(getString(R.string.vitality_immediately_experience_new_level));
        }
    }

    private void parseIntent() {
        fromLevel = getIntent().getStringExtra(INTENT_NAME_FROM_LEVEL);
        invalid = getIntent().getBooleanExtra(INTENT_NAME_INVALID, false);
        // With no from-level a toast is shown and vitality stays null; loading still runs but the
        // presenter drops the response, so no fragment is shown.
        if (TextUtils.isEmpty(fromLevel)) {
            ToastUtil2.getInstance(mContext)
                    .show(getString(R.string.tip_server_data_error));
        } else {
            vitality = new Vitality();
            Vitality.VitalityInfoBean vitalityInfoBean = new Vitality.VitalityInfoBean();
            vitalityInfoBean.setLevel(this.fromLevel);
            vitality.setVitalityInfo(vitalityInfoBean);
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
     * Both the title back button and the system back post a VitalityRefreshEvent, so subscribers
     * can reload.
     */
    @Override
    protected void onTitleBack() {
        super.onTitleBack();
        postRefreshEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postRefreshEvent();
    }

    private void postRefreshEvent() {
        EventBusUtil.post(new VitalityRefreshEvent());
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance(mContext)
                .show(message);
    }

    public void setV2rewardSuccess(Vitality vitality) {
        //点击领取V2
        presenter.applyV2Reward(vitality);
    }

    public void setV3rewardSuccess(Vitality vitality) {
        //点击领取V3
        presenter.applyV3Reward(vitality);
    }

    /**
     * replace rather than add, so a repeated load swaps the fragment in the container instead of
     * stacking a second one.
     */
    @Override
    public void vitalityUserRewardInfoSuccess(Vitality vitality) {
        //Load Vitality Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment, VitalityRewardFragment.newInstance(vitality, true))
                .commit();
    }

    @Override
    public void rewardRuleUrl(String url) {
        // If appending the urlString parameter throws, navigation still goes to the general web
        // route, just without the URL.
        Uri parse = Uri.parse("/app/generalWeb");
        try {
            parse = ComponentUtil.appendParam(parse, "urlString", url);
        } catch (Exception e) {

        }
        appProvider.navigate(parse, mContext, null);
    }

    @Override
    public void onClickRewardRuleUrl(View v) {
        //点击规则
        presenter.openRewardRule();
    }

    /**
     * Receives clicks from the new-level text; the id check means any other view routed here is
     * ignored.
     */
    @OnClick(2131494036)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_new_level) {
            //点击重新体验等级
            presenter.checkGiveUp();
        }
    }

    @Override
    public void showGiveUpDialog() {
        // Both listeners record the click through CrashTrail first; only the second one calls
        // giveUp.
        DialogFactory.getInstance()
                .showConfirmDialog(mContext,
                        getString(R.string.vitality_dialog_giveup_msg),
                        getString(R.string.dialog_cancel),
                        getString(R.string.vitality_dialog_giveup),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, UpDownLevelRewardActivity.class);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, UpDownLevelRewardActivity.class);
                                presenter.giveUp();
                            }
                        });
    }

    /**
     * Closing here posts no refresh event, unlike the back paths.
     */
    @Override
    public void rewardComplete() {
        finish();
    }

}
